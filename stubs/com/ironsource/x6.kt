// Stands in for ironSource's obfuscated native-ad view model com.ironsource.x6 (its click listener field RA and data type b); only the members the app's merged click class names.
package com.ironsource

class x6 {
    @JvmField
    var RA: a? = null

    class b

    interface a {
        fun a(data: b)
    }
}
