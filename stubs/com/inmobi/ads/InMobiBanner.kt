// Stand-in for the InMobi SDK (named only by its own listener adapter com/inmobi/media/l1): the banner ad.
package com.inmobi.ads

class InMobiBanner
