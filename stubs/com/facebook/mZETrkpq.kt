// Stands in for the Facebook SDK's FacebookSdk (getAutoLogAppEventsEnabled), under its shrunk name.
package com.facebook

object mZETrkpq {
    @JvmStatic
    fun vrWfHO48(): Boolean = false
}
