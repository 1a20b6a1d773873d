package coroutines


/** The same launch helper as async.Launcher, under the name app.listener.ClickHandler uses. */
typealias CoroutineLauncher = async.Launcher
