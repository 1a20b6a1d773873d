// Declares kotlin-reflect's DescriptorRenderer under R8's name (library code in app.sync.SwitchLambda kinds 7-29, which no path of the app reaches): its render and the standard instance.
package app.render

interface DeclRenderer {
    fun render(declaration: Any): String

    companion object {
        /**
         * Never set here, so reading it throws.
         */
        @JvmStatic
        lateinit var standard: DeclRenderer
    }
}
