// Stand-in for the AppLovin SDK under the names R8 gave it (named only by the library copy ads/bridge/DispatchTask):
package com.applovin.adview

class AppLovinAdView
