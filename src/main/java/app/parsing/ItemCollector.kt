package app.parsing

/** A feed section that a fixed-list request fills ([app.media.MediaUtils.fillResult]). */
typealias ItemCollector = app.model.ListScreenState
