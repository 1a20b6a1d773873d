// Stands in for media3's TransferListener (library code merged into app/core/CacheError, kind 16); no members are used.
package upstream

interface TransferListener
