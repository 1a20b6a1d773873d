// Stand-in for the InMobi SDK (named only by its own listener adapter com/inmobi/media/l1): meta data of a fetched ad.
package com.inmobi.ads

class AdMetaInfo
