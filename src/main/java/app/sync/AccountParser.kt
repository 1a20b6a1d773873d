/*
 * Turns an account-menu JSON body into Credentials and passes the result, which may be null, to
 * the callback when run is called. Parsing happens synchronously on the caller's thread.
 */
package app.sync

import app.session.Credentials
import org.json.JSONObject

/**
 * Reads the signed-in account (name, email, photo) from the account-menu response [body] and gives it to
 * [callback] as [Credentials], or null when the body has none.
 */
class AccountParser(private val body: String?, private val callback: (Any?) -> Any?) {

    fun run() {
        callback(parse())
    }

    private fun parse(): Credentials? {
        if (body.isNullOrEmpty()) return null
        return try {
            // If any object along this fixed path is missing, the method returns null at once.
            val header = JSONObject(body).optJSONArray("actions")?.optJSONObject(0)
                ?.optJSONObject("openPopupAction")?.optJSONObject("popup")
                ?.optJSONObject("multiPageMenuRenderer")?.optJSONObject("header")
                ?.optJSONObject("activeAccountHeaderRenderer") ?: return null
            val name = firstRun(header.optJSONObject("accountName"))
            // When the email run is empty or absent, the first run of the channel handle is used
            // instead.
            val email = firstRun(header.optJSONObject("email")).ifEmpty { firstRun(header.optJSONObject("channelHandle")) }
            val photo = header.optJSONObject("accountPhoto")?.optJSONArray("thumbnails")
                ?.optJSONObject(0)?.optString("url").orEmpty()
            // An empty name counts as no account, whatever email or photo was found.
            if (name.isEmpty()) null else Credentials(name, email, photo)
        } catch (e: Exception) {
            // Malformed JSON is logged and reaches the callback as null.
            e.printStackTrace()
            null
        }
    }

    private fun firstRun(text: JSONObject?): String =
        text?.optJSONArray("runs")?.optJSONObject(0)?.optString("text").orEmpty()
}
