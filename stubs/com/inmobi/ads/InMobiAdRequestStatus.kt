// Stand-in for the InMobi SDK (named only by its own listener adapter com/inmobi/media/l1): status of an ad request.
package com.inmobi.ads

class InMobiAdRequestStatus
