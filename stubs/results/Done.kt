// Stands in for kotlin.Unit under R8's name.
package results

typealias Done = Unit
