// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 4.x): the start-up configuration.
package com.adjust.sdk

import android.content.Context

/**
 * Unlike the Adjust SDK, which checks the app token and the environment, this stub takes any
 * values without a check.
 */
class AdjustConfig(context: Context, @JvmField val appToken: String, @JvmField val environment: String) {

    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField var sendInBackground: Boolean? = null
    @JvmField var onAttributionChangedListener: OnAttributionChangedListener? = null

    fun setSendInBackground(sendInBackground: Boolean) {
        this.sendInBackground = sendInBackground
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener?) {
        onAttributionChangedListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
