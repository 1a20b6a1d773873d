// Stands in for a library change record under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package observe

class Change
