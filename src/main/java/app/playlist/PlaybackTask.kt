/*
 * Downloads a track through the playlist view model, with kind choosing the callback. Kind 0
 * passes FragmentInitializer(track, 15). Other kinds pass a kind-0 PlaybackTask, whose invoke
 * repeats that call.
 */
package app.playlist

import app.dispatch.FragmentInitializer
import app.model2.MessageRecord

class PlaybackTask(
    private val repository: PlaylistViewModel,
    private val track: MessageRecord,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {

        
        when(this.kind) {
            0 -> {
                repository.downloadSong(track,true, FragmentInitializer(track, 15))
            }else -> {
                repository.downloadSong(track,true,PlaybackTask(repository,track,0))
            }
        }


    }
}
