// Stands in for ExoPlayer 2's ExtractorOutput as shaded in an ad SDK (library code merged into app/core/CacheError); no members are used.
package legacyextractor

interface LegacyExtractorOutput
