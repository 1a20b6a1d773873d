package AppCoroutines

/** The app-wide services ([app.AppComponents]) under the name app.sync.SwitchLambda imports. */
typealias AppComponents = app.AppComponents
