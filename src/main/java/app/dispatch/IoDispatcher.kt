package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Dispatchers.IO under the name Java callers use (`IoDispatcher.INSTANCE`, downloads.BitmapLoader). */
object IoDispatcher : CoroutineContext by Dispatchers.IO
