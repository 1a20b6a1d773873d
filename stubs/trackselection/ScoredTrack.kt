// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a scored track of DefaultTrackSelector.
package trackselection

abstract class ScoredTrack : Comparable<ScoredTrack> {
    abstract fun compareWith(other: ScoredTrack): Int

    override fun compareTo(other: ScoredTrack): Int = compareWith(other)
}
