package app.mix.live

/** A song row of an online list was clicked: play the list from [position]. */
class SongClickEvent(val position: Int)
