// Stands in for a kotlin-reflect (String, Boolean) callback under R8's name (MultiCallback kind 6).
package callbacks

typealias BiCallback = (String, Boolean) -> Any?
