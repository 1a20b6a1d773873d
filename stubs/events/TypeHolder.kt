// Stand-in for Facebook SDK internals under the names R8 gave them (named only by the library copy ads/bridge/DispatchTask):
package events

import org.json.JSONObject

/** FeatureExtractor. */
object TypeHolder {
    @JvmStatic
    fun extractFeatures(appName: String, viewData: JSONObject): FloatArray? = null

    @JvmStatic
    fun buildText(buttonText: String, screenName: String, appName: String): String = ""
}
