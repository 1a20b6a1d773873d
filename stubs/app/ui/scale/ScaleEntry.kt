// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package app.ui.scale

class ScaleEntry
