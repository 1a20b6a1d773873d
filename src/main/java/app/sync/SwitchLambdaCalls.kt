package app.sync

import app.AppComponents
import app.connectivity.AppOpenContinuation
import app.core.SongDao
import app.model2.MessageRecord
import kotlinx.coroutines.CoroutineScope

/*
 * The forms in which SwitchLambda (kinds 1-6) calls the player state, the songs DAO and the app services.
 */

/** The application scope ([AppComponents.appScope]). */
internal fun AppComponents.applicationScope(): CoroutineScope = appScope()

/** The user-consent flag (AppConfig's `user_consent`), as the delayed consent of SwitchLambda 6 sets it. */
internal fun AppComponents.consentFlag(): ConsentFlag = ConsentFlag

/** Sets the user-consent flag, as app.startup.InitFlagSetter does. */
internal object ConsentFlag {
    /**
     * Each call writes the stored flag at once. ConsentFlag holds no state, so consentFlag() hands
     * out this same object every time.
     */
    fun setValue(value: Boolean) = AppComponents.prefs().setEnabledFlag(value)
}

/** Whether the user picked the quality himself ([AppOpenContinuation.reverseLookup]). */
internal var AppOpenContinuation.isInFailoverCycle: Boolean
    get() = reverseLookup
    set(value) {
        // Writes straight into the player state's field: isInFailoverCycle and reverseLookup are
        // one value.
        reverseLookup = value
    }

/** [AppOpenContinuation.updateEntryIfCurrent]. */
internal fun AppOpenContinuation.onItemChanged(item: MessageRecord) = updateEntryIfCurrent(item)

/** Refreshes [item] in the player state ([AppOpenContinuation.refreshEntry]). */
internal fun AppOpenContinuation.Companion.handleItem(item: MessageRecord) = getLazyInstance.refreshEntry(item)

/** [SongDao.updateSong]. */
internal fun SongDao.update(item: MessageRecord) = updateSong(item)
