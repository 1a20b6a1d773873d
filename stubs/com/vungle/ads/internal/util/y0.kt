// Stands in for Vungle SDK internals under the name R8 gave them (ObjectInputStream provider) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

interface y0 {
    fun provideObjectInputStream(inputStream: InputStream?): ObjectInputStream?
}
