// Stands in for kotlin.reflect's KTypeProjection/KVariance under R8's names (MultiCallback kind 25).
package reflection

typealias TypeProjection = kotlin.reflect.KTypeProjection

typealias Variance = kotlin.reflect.KVariance
