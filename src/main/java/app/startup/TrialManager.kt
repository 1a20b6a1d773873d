/*
 * Tracks listening time left in milliseconds in a multi-process MMKV store under trialKey, seeding
 * it with trialDurationMs whenever the key is absent. remainingLiveData republishes the stored
 * value after construction and after each extension. extendTrial adds remote-configured hours and
 * restarts or cancels the PageTimer depending on AppStateManager's enabled value. Once time runs
 * out, isTrialValid shows TrialDialog on a live foreground MainActivity or stores a flag so it can
 * be shown later. One shared instance is built lazily in the companion.
 */
package app.startup

import android.widget.Toast
import com.facebook.appevents.vD
import androidx.lifecycle.C_2
import app.ui.dialog.TrialDialog
import app.connectivity.AppOpenContinuation as AppStateManager
import com.music.player.mega.page.main.MainActivity
import com.tencent.mmkv.MMKV
import com.work.media.tune.player.R
import strings.StringDecoder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigHelper

class TrialManager {

    /**
     * Multi-process mode lets other processes of the app read and write the same values.
     */
    private val sharedPreferences =
        MMKV.mmkvWithID(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()), MMKV.MULTI_PROCESS_MODE)
    @JvmField
    val remainingLiveData = C_2<Long>()
    val timeRemainingLiveData: C_2<Long> = remainingLiveData

    init {
        if (getStartTime() == -10000000L) {
            sharedPreferences.encode(trialKey, trialDurationMs)
        }
        // Observers get the stored remaining time as soon as the manager exists.
        timeRemainingLiveData.RA(getStartTime())
    }

    /**
     * Property initialisers and init blocks run in declaration order, so this timer is built after
     * the store has been seeded.
     */
    private var countDownTimer = PageTimer(this, getStartTime(), 0)
    private var isSheetShown = false

    fun saveStartTime(time: Long) {
        sharedPreferences.encode(trialKey, time)
    }

    fun extendTrial() {
        val extensionDurationHours = RemoteConfigHelper.getInstance()
            .getLong(StringDecoder.decode(
                byteArrayOf(), byteArrayOf())).toInt().takeIf { it != 0 } ?: 2
        // A remote value of 0 falls back to 2 hours, adding 7,200,000 ms; 1,000,000 ms left
        // becomes 8,200,000 ms.
        val extensionDurationMillis = extensionDurationHours * 3600000L
        val newStartTime = getStartTime() + extensionDurationMillis

        // 更新启动时间
        saveStartTime(newStartTime)
        // postValue delivers later on the main thread, and the value is read back from the store
        // rather than from newStartTime.
        remainingLiveData.postValue(getStartTime())
        restartTimer(AppStateManager.getLazyInstance.enabledLiveData.value == true)

        // Read again from remote config with the same fallback of 2 for the toast text.
        val remainingHours = RemoteConfigHelper.getInstance()
            .getLong(StringDecoder.decode(
                byteArrayOf(), byteArrayOf())).toInt().takeIf { it != 0 } ?: 2

        Toast.makeText(
            vD.Hb7tS1aD(),
            vD.Hb7tS1aD().getString(R.string.remaining_time, remainingHours),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Returns true while time remains. At zero or below it returns false only when a foreground,
     * not finishing MainActivity gets the sheet; otherwise it stores the dialog flag and returns
     * true.
     */
    fun isTrialValid(): Boolean {
        val startTime = getStartTime()

        // 仍有剩余时间，直接返回有效
        if (startTime > 0) {
            return true
        }

        val activity =
            if (vD.Hb7tS1aD().foreground) {
                (vD.Hb7tS1aD().currentActivity() as? MainActivity)
                    ?.takeIf { !it.isDestroyed && !it.isFinishing }
            } else null
        if (activity != null) {
            showTrialDialog(activity)
        } else {
            saveDialogFlag(true)
        }

        return activity == null
    }

    fun showTrialDialog(activity: MainActivity) {
        // The pending flag is cleared before the guard, so a stored request is used up even when a
        // sheet is already open.
        saveDialogFlag(false)
        // isSheetShown stops a second sheet from opening until onResult resets it.
        if (isSheetShown) return
        val sheet = TrialDialog(activity)
        sheet.onResult = {
            isSheetShown = false
        }
        sheet.show()
        isSheetShown = true
    }

    fun saveDialogFlag(show: Boolean) {

        sharedPreferences.encode(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()), show)
    }

    fun getStartTime(): Long {
        // A store without the key yet (as at init: a new install, or the store of a new app instance) starts full
        if (sharedPreferences.decodeLong(trialKey, -10000000) == -10000000L) sharedPreferences.encode(trialKey, trialDurationMs)
        return sharedPreferences.decodeLong(
            trialKey,
            -10000000
        ) // 未设置时返回 -10000000 作为标记
    }

    /** The trial as other screens see it: [TrialState.active] while its sheet is shown. */
    fun currentState(): TrialState = TrialState(isSheetShown)

    class TrialState(val active: Boolean)

    /**
     * The old timer is cancelled before it is replaced, so it stops ticking; when disabled, no new
     * timer is started.
     */
    fun restartTimer(enabled: Boolean) {
        if (enabled) {
            countDownTimer.cancel()
            countDownTimer = PageTimer(this, getStartTime(), 1)
            countDownTimer.start()
        } else {
            countDownTimer.cancel()
        }
    }

    companion object {

        /** MMKV key of the listening time left (ms). */
        val trialKey =
            "trial_remaining_ms"
        /**
         * Computed once on first companion access from remote config hours, with a fallback of 10
         * for 0: 10 × 3,600,000 = 36,000,000 ms.
         */
        val trialDurationMs =
            (RemoteConfigHelper.getInstance()
                .getLong(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())).toInt().takeIf { it != 0 } ?: 10) * 3600000L

        /**
         * Synchronized lazy init means only one thread builds the instance, on first access.
         */
        val instance: TrialManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrialManager() }

    }

}
