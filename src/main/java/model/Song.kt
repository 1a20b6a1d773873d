package model

/** A stored song ([app.model2.MessageRecord]) under the name the notification's broadcasts use. */
typealias Song = app.model2.MessageRecord
