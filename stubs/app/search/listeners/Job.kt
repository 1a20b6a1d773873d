// Stands in for kotlinx.coroutines.Job under R8's name.
package app.search.listeners

typealias Job = kotlinx.coroutines.Job
