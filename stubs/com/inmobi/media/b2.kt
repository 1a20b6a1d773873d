// Stand-in for InMobi SDK internals (named only by library code in app/ads/util/AdUtils): an error event.
package com.inmobi.media

import org.json.JSONException

class b2(val error: JSONException)
