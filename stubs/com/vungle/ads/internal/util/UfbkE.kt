// Stands in for Vungle SDK internals under the name R8 gave them (R8 static holder) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

object UfbkE {
    @JvmStatic
    fun UMBI2x7S(inputStream: InputStream?): ObjectInputStream? = null
}
