package functions

/** kotlin.jvm.functions.Function1 as R8 named it for the Me page's update lambdas (MeUpdateAction). */
typealias Action = (Any?) -> Any
