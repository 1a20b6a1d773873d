// Stand-in for InMobi SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.inmobi.commons.core.configs

class AdConfig
