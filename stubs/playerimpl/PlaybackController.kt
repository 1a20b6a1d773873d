// Stands in for media3's Player track-selection accessors (library code merged into app/listener/ClickHandler).
package playerimpl

import trackselection.TrackSelectionParams

interface PlaybackController {
    fun getTrackSelectionParams(): TrackSelectionParams
    fun setTrackSelectionParams(params: TrackSelectionParams)
}
