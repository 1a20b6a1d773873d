// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package ads.bridge

class TaskOptions
