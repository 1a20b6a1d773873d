// Stands in for the state model of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package album.nav

sealed class UiState

object Loading : UiState()

object Failed : UiState()

class Success(@JvmField val sections: List<*>) : UiState()
