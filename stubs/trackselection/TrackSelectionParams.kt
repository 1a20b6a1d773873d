// Stands in for media3's TrackSelectionParameters (library code merged into app/listener/ClickHandler): built from its builder.
package trackselection

/**
 * Keeps nothing from builder, unlike media3's parameters.
 */
class TrackSelectionParams(builder: TrackSelectionBuilder)
