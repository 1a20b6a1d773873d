// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package events

/** ViewOnClickListener. */
class ViewClickListener(@JvmField val screenName: String)
