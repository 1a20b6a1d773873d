package app.model2

/** A stored song or video ([MessageRecord]) under the name the decompiled callers import. */
typealias RecordModel = MessageRecord
