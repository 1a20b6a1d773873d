// Points R8's name for kotlin's EmptyList at the real empty list (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches).
package app.collections

@JvmField
val EmptyItems: List<Nothing> = emptyList()
