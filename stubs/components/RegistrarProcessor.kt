// Stands in for Firebase's ComponentRegistrarProcessor under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package components

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

interface RegistrarProcessor {
    fun collectComponents(componentRegistrar: ComponentRegistrar): List<Component<*>>
}
