// Stands in for AppLovin's ExoPlayer copy Extractor, under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.applovin.exoplayer2.e

interface h_2
