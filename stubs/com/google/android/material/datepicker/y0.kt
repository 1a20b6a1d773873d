// Stands in for an obfuscated Material date-picker class (com.google.android.material.datepicker.y0): lK() only.
package com.google.android.material.datepicker

open class y0 {
    open fun lK() {
    }
}
