// Stands in for the R8-merged Room shared statement of the search-history DAO copy in app/core/CacheError (kind 0); no members are used.
package shared

class SqlStatement(owner: Any?, database: Any?, kind: Int)
