// Stands in for media3's TrackSelectionParameters.Builder (library code merged into app/listener/ClickHandler): the members used there.
package trackselection

class TrackSelectionBuilder(params: TrackSelectionParams) {
    @JvmField var ignoredTextFlags: Int = 0
    /**
     * Clears nothing, unlike media3, which drops overrides of that type.
     */
    fun clearOverridesOfType(type: Int): TrackSelectionBuilder = this
    fun enableTrackType(type: Int): TrackSelectionBuilder = this
}
