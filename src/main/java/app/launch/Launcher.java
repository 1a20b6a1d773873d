package app.launch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** kotlinx's withContext in the argument order the decompiled coroutines call it (continuation first). */
public final class Launcher {
    /**
     * Holds only a static method and is never instantiated.
     */
    private Launcher() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object withContext(Continuation continuation, CoroutineContext context, Function2 block) {
        // May return COROUTINE_SUSPENDED instead of the block's result when the call suspends.
        return BuildersKt.withContext(context, block, continuation);
    }
}
