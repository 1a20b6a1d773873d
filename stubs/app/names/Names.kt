// Declares kotlin-reflect's Name and ClassId under R8's names (library code in app.search.listeners.CommonUtils, which no path of the app reaches): their factories.
package app.names

class Name private constructor(@JvmField val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): Name = Name(name)
    }
}

class ClassId private constructor(@JvmField val name: String, @JvmField val local: Boolean) {
    companion object {
        @JvmStatic
        fun of(name: String, local: Boolean): ClassId = ClassId(name, local)
    }
}
