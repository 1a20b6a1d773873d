package app.function

/** A decompiled coroutine body as Java classes implement it: invoke(scope, continuation). */
interface SuspendAction : Function2<Any?, Any?, Any?>
