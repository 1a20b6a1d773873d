package app.core

/** The app's shared services ([app.AppComponents]) under the package the decompiled callers import. */
typealias AppComponents = app.AppComponents
