// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a ranked track of DefaultTrackSelector.
package trackselection

abstract class RankedTrack {
    abstract fun compareWith(other: RankedTrack): Int
}
