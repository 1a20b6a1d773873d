package app.keys

/** The key DatabaseProvider.resolve hands the songs DAO out under. */
object SongDaoKey
