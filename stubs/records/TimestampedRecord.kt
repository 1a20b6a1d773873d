// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): a record with an optional timestamp.
package records

class TimestampedRecord(@JvmField val timestamp: Long?)
