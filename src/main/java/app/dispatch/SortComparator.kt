/*
 * Compares two values using one of many fixed rules, chosen by the integer given at construction.
 * The rules cover byte arrays, timed items, prioritized entries, track lists, usage records,
 * cached ads, session events and timestamped records. Each branch casts both arguments to the type
 * its rule expects, so a value of another type throws ClassCastException. Kind 5 builds more
 * instances of this class, with kinds 9 to 14, to rank candidates inside lists. Any kind without
 * its own branch, including 17, uses the final timestamped-record rule.
 */
package app.dispatch

import cache.CachedAd

import trackselection.TrackSelector
import trackselection.RankedTrack
import trackselection.ScoredTrack
import trackselection.TrackCandidate

import com.applovin.exoplayer2.g.f.c
import com.applovin.exoplayer2.j.b
import com.applovin.exoplayer2.v
import com.google.common.collect.ti

import java.util.Collections
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.eGYoV

import stats.UsageRecord

import ranking.RankedItem

import timing.TimedItem

import entries.PrioritizedEntry

import levels.LeveledItem

import scheduling.ScheduledTask
import scheduling.TimedEntry

import events.SessionEvent

import tracking.EventQueue

import safety.CrashShield

import records.TimestampedRecord

/**
 * Comparator whose ordering is selected by [kind].
 */
class SortComparator(kind: Int) : Any(), Comparator<Any?> {
    /**
     * This is set once at construction and is the only state, so an instance always applies the
     * same rule.
     */
    @JvmField
    val kind: Int = kind

    override fun compare(first: Any?, second: Any?): Int {
        when (this.kind) {
            0 -> {
                // Shorter arrays sort before longer ones whatever they contain. Only arrays of
                // equal length are compared byte by byte as signed values: [1, 5] against [1, 3]
                // returns 2, and [9] against [1, 2] returns -1.
                val firstBytes = first as ByteArray
                val secondBytes = second as ByteArray
                if (firstBytes.size == secondBytes.size) {
                    val length: Int = firstBytes.size
                    for (i in 0 until length) {
                        val left: Byte = firstBytes[i]
                        val right: Byte = secondBytes[i]
                        if (left != right) {
                            return left - right
                        }
                    }
                    return 0
                }
                return firstBytes.size - secondBytes.size
            }
            1 -> {
                val firstItem = first as TimedItem
                val secondItem = second as TimedItem
                // The earlier time sorts first, and equal times fall back to the items' own
                // compareWith. When the times differ the result is only 1 or -1, so times 5 and 9
                // give -1.
                val firstTime: Long = firstItem.time
                val secondTime: Long = secondItem.time
                if (firstTime - secondTime == 0L) {
                    return firstItem.compareWith(secondItem)
                }
                return if (firstTime >= secondTime) 1 else -1
            }
            2 -> {
                val firstEntry = first as PrioritizedEntry
                val secondEntry = second as PrioritizedEntry
                // Sorts by ascending priority, then by ascending key when two entries share a
                // priority.
                val compare: Int = Integer.compare(firstEntry.priority, secondEntry.priority)
                return if (compare == 0) firstEntry.key.compareTo(secondEntry.key) else compare
            }
            3 -> {
                val firstItem = first as RankedItem
                // The arguments are subtracted in reverse, so heavier items sort first: weights 3
                // and 7 give 4, which puts the second item ahead.
                return (second as RankedItem).weight - firstItem.weight
            }
            4 -> {
                val firstList = first as List<ScoredTrack>
                val secondList = second as List<ScoredTrack>
                // Each list is represented by its largest track under ScoredTrack's natural
                // ordering. An empty list makes Collections.max throw NoSuchElementException.
                val firstMax = Collections.max(firstList)
                val secondMax = Collections.max(secondList)
                return firstMax.compareWith(secondMax)
            }
            5 -> {
                val firstList = first as MutableList<*>
                val secondList = second as MutableList<*>
                // Kinds 9 and 10 both use TrackCandidate.comparePrimary, so each list is
                // represented by its best candidate under the primary rule. Empty lists throw
                // here.
                val max: Any? = Collections.max(firstList, SortComparator(9))
                val event1 = max as TrackCandidate
                val max2: Any? = Collections.max(secondList, SortComparator(10))
                val event2 = max2 as TrackCandidate
                // Three inputs feed the chain, in this order: the primary comparison of the two
                // best candidates, the two list sizes, and the best candidates under the secondary
                // rule (kinds 12 to 14).
                return ti.l(SortComparator(11).compare(event1, event2))
                    .UMBI2x7S(firstList.size, secondList.size)
                    .Zqdyt(Collections.max(firstList, SortComparator(12)) as TrackCandidate, Collections.max(secondList, SortComparator(13)) as TrackCandidate, SortComparator(14))
                    .DZlpwdO()
            }
            6 -> {
                val firstList = first as MutableList<*>
                val secondList = second as MutableList<*>
                // Only the first element of each list is compared, and an empty list throws
                // IndexOutOfBoundsException.
                return (firstList[0] as RankedTrack).compareWith(secondList[0] as RankedTrack)
            }
            7 -> {
                val intValue = first as Int
                val intValue2 = second as Int
                val ordering = TrackSelector.formatOrdering
                // The value -1 sorts before every other number, and two -1 values tie. Otherwise
                // the plain difference is returned: (-1, 5) gives -1, (3, 7) gives -4 and (4, -1)
                // gives 1.
                if (intValue == -1) {
                    if (intValue2 != -1) {
                        return -1
                    }
                    return 0
                } else if (intValue2 != -1) {
                    return (intValue - intValue2)
                } else {
                    return 1
                }
            }
            8 -> {
                val intValue = first as Int
                val intValue2 = second as Int
                val ordering = TrackSelector.formatOrdering
                // Every pair compares as equal, so a stable sort keeps the input order.
                return 0
            }
            9, 10, 11 -> {
                // These kinds share one rule and differ only as the separate instances that kind 5
                // creates.
                return TrackCandidate.comparePrimary((first as TrackCandidate), (second as TrackCandidate))
            }
            12, 13, 14 -> {
                return TrackCandidate.compareSecondary((first as TrackCandidate), (second as TrackCandidate))
            }
            15 -> {
                return (first as CachedAd).position - (second as CachedAd).position
            }
            16 -> {
                // Sorts by ascending score. Float.compare places NaN after every other value and
                // -0.0 before 0.0.
                return java.lang.Float.compare((first as CachedAd).score, (second as CachedAd).score)
            }
            18 -> {
                val firstItem = first as LeveledItem
                // The arguments are swapped, so higher levels sort first.
                return (second as LeveledItem).level.compareTo(firstItem.level)
            }
            19 -> {
                return java.lang.Integer.compare((first as ScheduledTask).spec.priority, (second as ScheduledTask).spec.priority)
            }
            20 -> {
                return java.lang.Long.compare((first as TimedEntry).timestamp, (second as TimedEntry).timestamp)
            }
            21 -> {
                val firstRecord = first as UsageRecord
                val secondRecord = second as UsageRecord
                // The highest primaryCount comes first, then label ascending, then detail
                // ascending. Counts 4 and 9 put the second record first.
                val compare2: Int = Integer.compare(secondRecord.primaryCount, firstRecord.primaryCount)
                if (compare2 != 0) {
                    return compare2
                }
                val compareTo: Int = firstRecord.label.compareTo(secondRecord.label)
                if (compareTo != 0) {
                    return compareTo
                }
                return firstRecord.detail.compareTo(secondRecord.detail)
            }
            22 -> {
                val firstRecord = first as UsageRecord
                val secondRecord = second as UsageRecord
                // Works like kind 21 but on secondaryCount, and every step is reversed, so label
                // and detail also sort descending.
                val compare3: Int = Integer.compare(secondRecord.secondaryCount, firstRecord.secondaryCount)
                if (compare3 != 0) {
                    return compare3
                }
                val compareTo2: Int = secondRecord.label.compareTo(firstRecord.label)
                if (compareTo2 != 0) {
                    return compareTo2
                }
                return secondRecord.detail.compareTo(firstRecord.detail)
            }
            23 -> {
                return c.a_2.UMBI2x7S(first as c.a_2, second as c.a_2)
            }
            24 -> {
                return b.UMBI2x7S(first as v, second as v)
            }
            25 -> {
                return com.applovin.exoplayer2.j.c.Zqdyt(first as Int, second as Int)
            }
            26 -> {
                return com.applovin.exoplayer2.j.c.UMBI2x7S(first as Int, second as Int)
            }
            27 -> {
                val firstEvent = first as SessionEvent?
                val secondEvent = second as SessionEvent?
                val initialized: AtomicBoolean = EventQueue.initialized
                var result = 0
                // If CrashShield reports EventQueue as blocked, no comparison is made and 0 is
                // returned. Any throwable, including one from a null first event, goes to
                // CrashShield.handle and also yields 0.
                if (!CrashShield.isBlocked(EventQueue::class.java)) {
                    try {
                        eGYoV.C(secondEvent, "o2")
                        result = firstEvent!!.compareWith(secondEvent)
                    } catch (th: Throwable) {
                        CrashShield.handle(EventQueue::class.java, th)
                    }
                }
                return result
            }
            28 -> {
                // Makes the same comparison as kind 27 but without the CrashShield guard, so
                // failures reach the caller.
                val firstEvent = first as SessionEvent
                val secondEvent = second as SessionEvent
                eGYoV.C(secondEvent, "o2")
                return firstEvent.compareWith(secondEvent)
            }
            else -> {
                val firstRecord = first as TimestampedRecord
                val secondRecord = second as TimestampedRecord
                eGYoV.C(secondRecord, "o2")
                // records without a timestamp sort first; newer timestamps come before older ones
                val firstTimestamp = firstRecord.timestamp
                // Timestamps 10 and 5 return -1, which places 10 first. A present timestamp
                // against a missing one returns 1.
                if (firstTimestamp != null) {
                    val secondTimestamp = secondRecord.timestamp
                    if (secondTimestamp != null) {
                        if (secondTimestamp < firstTimestamp) {
                            return -1
                        }
                        if (secondTimestamp == firstTimestamp) {
                            return 0
                        }
                    }
                    return 1
                }
                return if (secondRecord.timestamp == null) 0 else -1
            }
        }
    }
}
