package listheader

// The playlists adapter (whose header row has the favourites entry), under the name app.listener.ClickHandler uses.
typealias ListHolder = app.list.PlaylistAdapter
