// Stands in for a library holder type that MediaUtils keeps a (never set) field of; nothing of it is used.
package shared

class SharedState
