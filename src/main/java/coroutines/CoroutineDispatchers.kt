package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the search loaders name. */
object CoroutineDispatchers {
    /** Background work (kotlinx.coroutines' Dispatchers.IO). */
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
