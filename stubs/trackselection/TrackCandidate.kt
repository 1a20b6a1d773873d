// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a video track candidate of DefaultTrackSelector.
package trackselection

abstract class TrackCandidate {
    companion object {
        @JvmStatic
        fun comparePrimary(first: TrackCandidate, second: TrackCandidate): Int = 0

        @JvmStatic
        fun compareSecondary(first: TrackCandidate, second: TrackCandidate): Int = 0
    }
}
