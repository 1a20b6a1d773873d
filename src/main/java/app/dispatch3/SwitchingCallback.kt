package app.dispatch3

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import strings.StringDecoder
import app.AppComponents as MmkvPrefs
import app.startup.AnalyticsTracker
import app.sync.SongSyncRepository
import tracking.AttributionStore

/**
 * One object serving many callback interfaces; [kind] selects which behaviour
 * a callback performs when the same method is shared by several registrations.
 */
class SwitchingCallback(
    @JvmField val kind: Int
) : OnFailureListener, OnAttributionChangedListener, ResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            22 -> {
                result as ActivityResult?
            }
            else -> {
                val granted = result as Boolean
                if (granted) {
                    val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val bundle = Bundle()
                    bundle.putString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    AnalyticsTracker.logEvent(bundle, eventName)
                    MmkvPrefs.prefs().setIntB(0)
                } else {
                    MmkvPrefs.prefs().setIntB(MmkvPrefs.prefs().intB + 1)
                }
            }
        }
    }

    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        if (attribution != null) {
            val network = attribution.network
            if (network != null) {
                AttributionStore.setNetwork(network)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        if (FirebaseRemoteConfig.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toBoolean()) {
            val repository = SongSyncRepository.instance()
            if (!SongSyncRepository.isCacheFresh() && !MMKV.defaultMMKV()
                    .getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            ) {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                repository.scheduleCheck(0, false)
            }
        }
    }
}
