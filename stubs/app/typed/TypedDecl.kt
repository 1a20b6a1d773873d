// Declares kotlin-reflect's typed value descriptor under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches): its type.
package app.typed

interface TypedDecl {
    val type: Any
}
