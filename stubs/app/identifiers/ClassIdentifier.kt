// Declares kotlin-reflect's ClassId under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.identifiers

class ClassIdentifier(@JvmField val name: String)
