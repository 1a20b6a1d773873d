// Stands in for Firebase components ComponentRegistrar (not on the classpath) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<Component<*>>
}
