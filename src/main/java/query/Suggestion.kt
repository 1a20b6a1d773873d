// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package query
class Suggestion(val text: String)
class SearchTerm(val keyword: String)
