// Stand-in for MyTracker SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.my.tracker.obfuscated

class w0
