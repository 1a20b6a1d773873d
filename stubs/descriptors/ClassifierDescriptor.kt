// Stands in for kotlin-reflect's ClassifierDescriptor (library code merged into app/core/CacheError, kind 26); no members are used.
package descriptors

interface ClassifierDescriptor
