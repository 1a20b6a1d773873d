// Stands in for the decompiler's name for androidx.activity.result.ActivityResult (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package result

typealias ActivityResult = androidx.activity.result.ActivityResult
