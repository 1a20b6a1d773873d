/*
 * Sends a track callback to the fragment, chosen by index: 0 and 2 report the track's id to
 * onItemRemoved, while 1 and any other index look up the track's detail by id in the playlist view
 * model.
 */
package app.player.ui

import app.model2.MessageRecord

class SongActionLambda(val fragment: BaseMusicFragment<*>, val index: Int) :
    Function1<MessageRecord, Unit> {
    override fun invoke(track: MessageRecord) {
        when (index) {
            0 -> {
                fragment.onItemRemoved(track.id);
            }

            1 -> {
                val detail = fragment.playlistViewModel().findSongById(track.id);
                // If no detail is found for the id, nothing is reported.
                if (detail != null) {
                    fragment.onDownloadUpdated(detail);
                }
            }

            2 -> {
                fragment.onItemRemoved(track.id);
            }

            else -> {
                val detail = fragment.playlistViewModel().findSongById(track.id);
                if (detail != null) {
                    fragment.onDownloadUpdated(detail);
                }
            }
        }
    }
}
