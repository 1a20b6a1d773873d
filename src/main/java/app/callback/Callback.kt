package app.callback

/** kotlin.jvm.functions.Function0 as R8 named it (SignOutDialog's confirm action). */
typealias Callback = () -> Any?
