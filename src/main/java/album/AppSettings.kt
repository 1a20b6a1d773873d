package album

/** The album page's "track clicked" event: play the album's tracks from [position]. */
class AppSettings(val position: Int)
