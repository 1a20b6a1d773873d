package navigation

import org.json.JSONObject

/**
 * Adds the search page's own field to a request body: kind 5 = the typed text of `get_search_suggestions`
 * (`input`), kind 6 = the submitted query of `search` (`query`).
 */
class CachedAd(private val text: String, private val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(body: JSONObject) {
        // Any kind other than 5 writes "query", not only kind 6.
        when (kind) {
            5 -> body.put("input", text)
            else -> body.put("query", text)
        }
    }
}
