package media

// An online list entry (song or video) under the name ClickDispatcher uses.
typealias Song = app.model.ListItem
