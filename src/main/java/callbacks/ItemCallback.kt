package callbacks

import org.json.JSONObject

/** Adds a request's own field to its JSON body; kind 4: the player request's `videoId`. */
class ItemCallback(private val value: String, private val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // Other kinds add nothing to the body.
        when (kind) {
            4 -> json.put("videoId", value)
        }
    }
}
