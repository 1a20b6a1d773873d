package model

// A search-history row (app.model2.Stamp), under the name app/core/CacheError uses.
typealias RecordEntity = app.model2.Stamp
