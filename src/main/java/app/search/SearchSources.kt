package app.search

/** The search tab's names for SearchAdapter's sources (see searchpage). */
typealias ActivityHelper = searchpage.ActivityHelper
/**
 * Aliases only: these are the very types of searchpage.
 */
typealias AdBatch = searchpage.AdBatch
typealias CachedAd = searchpage.CachedAd
