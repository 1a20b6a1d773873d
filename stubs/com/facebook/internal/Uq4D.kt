// Stands in for Facebook SDK's WebDialog (obfuscated com.facebook.internal.Uq4D): cancel() only.
package com.facebook.internal

open class Uq4D {
    open fun cancel() {
    }
}
