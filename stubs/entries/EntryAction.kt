// Stands in for androidx.navigation's argument-entry lambda (MultiCallback kind 3, library-only).
package entries

class EntryAction(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val entry: Any?)
