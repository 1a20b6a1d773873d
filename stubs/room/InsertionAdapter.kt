// Stands in for Room's EntityInsertionAdapter as app/core/CacheError's DAO copy uses it (insert only).
package room

interface InsertionAdapter {
    fun insert(item: Any?)
}
