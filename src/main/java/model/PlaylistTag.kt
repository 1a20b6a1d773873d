package model

/** The metadata sync's name for a stream link. */
typealias PlaylistTag = app.model.QualityOption
