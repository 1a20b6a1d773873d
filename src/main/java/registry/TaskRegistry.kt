package registry

import app.model2.MessageRecord

/** The songs whose download has been started and not yet failed or been removed (MultiCallback kind 21). */
object TaskRegistry {
    /**
     * Keyed by song id: registering the same id again replaces the stored record. Only the locked
     * methods touch it.
     */
    private val active = LinkedHashMap<Int, MessageRecord>()

    @Synchronized
    fun register(track: MessageRecord) {
        active[track.id] = track
    }

    @Synchronized
    fun remove(track: MessageRecord) {
        active.remove(track.id)
    }

    @Synchronized
    fun isRegistered(id: Int): Boolean = active.containsKey(id)
}
