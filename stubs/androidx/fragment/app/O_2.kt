// Points R8's name androidx.fragment.app.O_2 at kotlin's NoWhenBranchMatchedException (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package androidx.fragment.app

typealias O_2 = kotlin.NoWhenBranchMatchedException
