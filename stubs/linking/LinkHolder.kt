// Stands in for an ad SDK's view holding a click-through link (library code merged into app/listener/ClickHandler, kind 28).
package linking

class LinkHolder(@JvmField val linkAction: Any?, @JvmField val url: Any?)
