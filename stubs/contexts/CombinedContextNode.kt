// Stands in for kotlin's CombinedContext (internal to the stdlib), library-only MultiFunction kind 3.
package contexts

import kotlin.coroutines.CoroutineContext

class CombinedContextNode(
    @JvmField val element: CoroutineContext.Element,
    @JvmField val left: CoroutineContext,
) : CoroutineContext by left.plus(element)
