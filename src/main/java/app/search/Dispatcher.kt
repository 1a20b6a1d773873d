package app.search

/** The kind of a feed or search section, which picks the list that shows it. */
enum class Dispatcher { DEFAULT, NONE, PRIMARY, SECONDARY, PRIMARY_WITH_ARTIST, SECONDARY_WITH_ARTIST }
