package notify

import com.music.player.mega.service.CoreService

/**
 * Watches the play state for the player notification's service: a change of the current song ([kind] 0),
 * of playing ([kind] 1) or of the position ([kind] 2) posts the notification again.
 */
class ServiceObserver(private val service: CoreService, private val kind: Int) : (Any?) -> Unit {
    /**
     * Every kind does the same thing: the whole notification is rebuilt and posted again.
     */
    override fun invoke(value: Any?) {
        CoreService.refreshNotification(service, service, service.notificationBuilder)
    }
}
