// Stands in for kotlin's CollectionsKt.first under R8's name.
package listhelpers

object Lists {
    fun elementOf(list: List<*>): Any? = list.first()
}
