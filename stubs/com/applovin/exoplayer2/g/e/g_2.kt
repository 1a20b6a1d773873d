// Stands in for AppLovin's ExoPlayer copy Id3Decoder, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.g.e

object g_2 {
    @JvmStatic
    fun UMBI2x7S(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean = false

    interface a_2 {
        fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean
    }
}
