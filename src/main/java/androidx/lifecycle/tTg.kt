package androidx.lifecycle

/**
 * The app's LiveData observer (R8's merged SAM wrapper): hands each value to [block], a one-argument function.
 * [kind] only told R8's merged copies apart; every kind does the same.
 */
class tTg(private val kind: Int, private val block: Function<*>) : Observer<Any?> {
    /**
     * The cast is unchecked, so a block that does not take one argument fails only when a value
     * arrives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (block as (Any?) -> Any?).invoke(value)
    }
}
