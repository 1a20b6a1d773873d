// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package ads.bridge

interface StatsDataSource {
    fun perform(value: Any?, options: TaskOptions?, helper: ActivityHelper?)
}
