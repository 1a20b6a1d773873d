/*
 * A signed-in session state that carries its Credentials; two LoggedIn values are equal when their
 * credentials are, which lets SessionStore.updateState skip publishing an identical login again.
 */
package app.session

import strings.StringDecoder

class LoggedIn(
    val credentials: Credentials
) : SessionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedIn) return false
        if (credentials != other.credentials) return false
        return true
    }

    override fun hashCode(): Int {
        return credentials.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + credentials.toString() + ")"
    }

    init {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
