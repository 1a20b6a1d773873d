package adapter

// Names ClickDispatcher uses for the project's list adapters and their owners.
typealias ArtistAdapter = app.list.AlbumArtistAdapter
/**
 * These are only second names, so changing a target changes every ClickDispatcher use.
 */
typealias ArtistClickListener = app.list.ItemClickListener
typealias ArtistOpener = app.list.ArtistListOwner
typealias MixAdapter = app.list.DownloadingAdapter
typealias SongAdapter = app.list.PlaylistAdapter
