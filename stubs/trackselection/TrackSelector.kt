// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): ExoPlayer DefaultTrackSelector.
package trackselection

object TrackSelector {
    @JvmField
    val formatOrdering: Comparator<Int> = Comparator { a, b -> a - b }
}
