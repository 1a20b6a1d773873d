// Stand-in for Vungle SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.vungle.ads.internal.downloader

class eGYoV
