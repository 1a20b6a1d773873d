package app.function

/** kotlin.jvm.functions.Function0 as R8 renamed it: the interface of the merged no-argument lambdas (MixDownloadAction). */
typealias Callback = () -> Any
