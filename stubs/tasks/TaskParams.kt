// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package tasks

class TaskParams(@JvmField val value: Any?)
