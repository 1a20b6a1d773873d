package app.collections

/** The element of [list] at this index, or null outside it (`list.getOrNull(index)` as UpdateQueueOrderAction calls it). */
fun <T> Int.getOrNull(list: List<T>): T? = list.getOrNull(this)
