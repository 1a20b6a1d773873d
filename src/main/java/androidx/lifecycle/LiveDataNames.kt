package androidx.lifecycle

// LiveData.observe under the name R8 gave it in the app's build, as the album page calls it.

/** LiveData.observe(owner, observer) */
fun <T> LiveData<T>.DZlpwdO(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
