package entity

// Names ClickDispatcher uses for the database rows.
typealias RecordDetail = app.model2.MenuItemDetail
typealias ArtistDetail = app.model2.MenuItem
/**
 * SongData and SongDetails are different types: MessageRecord and ItemRecord.
 */
typealias SongData = app.model2.MessageRecord
typealias SongDetails = app.model2.ItemRecord
