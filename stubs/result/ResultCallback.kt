// Stands in for the decompiler's name for androidx.activity.result.ActivityResultCallback (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package result

typealias ResultCallback<O> = androidx.activity.result.ActivityResultCallback<O>
