// Declares kotlin-reflect's FqName under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.runtime

class QualifiedName(@JvmField val name: String)
