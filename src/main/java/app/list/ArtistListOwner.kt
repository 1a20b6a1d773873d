package app.list

/** A screen listing artists (ArtistFragment): AlbumArtistAdapter's artist rows open the artist through it. */
interface ArtistListOwner
