// Stands in for the R8-merged Room insertion adapter of the search-history DAO copy in app/core/CacheError (kind 0; the live DAO is app.core.PresenterBinding).
package shared

import room.InsertionAdapter

class EntityAdapter(owner: Any?, database: Any?, kind: Int) : InsertionAdapter {
    /**
     * Inserts nothing here. Room's adapter binds the item and runs its insert statement.
     */
    override fun insert(item: Any?) {}
}
