// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/SortComparator): AppLovin's ExoPlayer copy (a format).
package com.applovin.exoplayer2

class v
