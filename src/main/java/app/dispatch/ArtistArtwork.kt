package app.dispatch

import app.model2.MenuItem

/** The cover of an artist row, which AlbumArtistAdapter loads from [MenuItem.title]. */
internal var MenuItem.artwork: String?
    get() = title
    set(value) {
        // A null assignment keeps the current title instead of clearing it.
        title = value ?: title
    }
