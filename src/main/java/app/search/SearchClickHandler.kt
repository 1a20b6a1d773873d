/*
 * Handles taps on a search history row according to mode: mode 0 copies the row's text into the
 * fragment's search input and starts a search, while any other mode passes the row to the
 * presenter's database adapter inside one database transaction.
 */
package app.search

import strings.StringDecoder
import album.nav.PresenterHolder
import app.core.PresenterBinding
import app.model2.Stamp as SearchStamp
import app.ui.binding.HomeScreenBinding
import android.view.View
import com.music.player.mega.page.fragment.search.SearchFragment
import search.SearchAdapter

class SearchClickHandler(
    val host: SearchAdapter,
    val query: SearchStamp,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The adapter's host must be a SearchFragment, or this cast throws
                // ClassCastException.
                val fragment: SearchFragment = (host.host as SearchFragment)

                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val binding: HomeScreenBinding = fragment.binding

                binding.searchInput.setText(query.query)

                fragment.search()

                return
            }

            else -> {
                val fragment: SearchFragment = (host.host as SearchFragment)

                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val presenterHolder: PresenterHolder = fragment.getPresenterHolder()

                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val presenter: PresenterBinding = presenterHolder.presenter
                // Room's check fails here if this thread is already inside a suspending
                // transaction.
                presenter.database.assertNotSuspendingTransaction()
                presenter.database.beginTransaction()
                
                try {
                    presenter.databaseAdapter.handle(query)
                    presenter.database.setTransactionSuccessful()
                } finally {
                    
                    // This runs even if handle throws, and without the success mark set above, the
                    // transaction's changes are rolled back.
                    presenter.database.endTransaction()
                }

                return
            }

        }
    }

}

/** The searched text of a history row. */
private val SearchStamp.query: String
    get() = tag
