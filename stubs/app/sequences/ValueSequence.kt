// Declares kotlin's Sequence under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.sequences

interface ValueSequence {
    operator fun iterator(): Iterator<Any?>
}
