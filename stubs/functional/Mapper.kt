// Stands in for a library Function<A, B> interface under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package functional

interface Mapper<A, B> {
    fun apply(input: A): B
}
