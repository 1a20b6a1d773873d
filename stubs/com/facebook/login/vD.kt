// Stands in for Facebook SDK's DeviceAuthDialog (obfuscated com.facebook.login.vD): its onCancel (aASyOcI) only.
package com.facebook.login

open class vD {
    open fun aASyOcI() {
    }
}
