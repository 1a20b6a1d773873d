package androidx.lifecycle

/**
 * The app's name for [MutableLiveData] as its callers (first commit, also Java) use it, raw and typed:
 * [RA] posts a value from any thread, [lK] sets it on the main thread, [wyZfODK] reads it.
 */
open class C_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /**
     * postValue coalesces: of several posts made before the main thread runs, only the last is
     * delivered.
     */
    fun RA(value: T) = postValue(value)

    fun lK(value: T) = setValue(value)

    fun wyZfODK(): T? = value
}
