// Stands in for Glide's load Options (library code merged into app/core/CacheError); no members are used.
package load

class Options
