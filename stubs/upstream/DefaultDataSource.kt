// Stands in for media3's DefaultDataSource (library code merged into app/core/CacheError, kind 16).
package upstream

import android.content.Context

class DefaultDataSource(context: Context, base: DataSource) : DataSource {
    private val listeners = ArrayList<TransferListener>()
    fun addTransferListener(listener: TransferListener) { listeners.add(listener) }
}
