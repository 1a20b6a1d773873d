// Stands in for Firebase components Component (not on the classpath) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.google.firebase.components

class Component<T>
