package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import prefs.AppConfig

/**
 * The app's service locator: its preferences and its app-wide coroutine scope.
 * Also reached as di.ServiceLocator, app.core.AppComponents, core.AppComponents, components.AppComponents,
 * appcoroutines.AppComponents, app.AppCoroutines, core.AppCoroutines,
 * app.core.AppServices, scope.AppScope, scopes.ScopeProvider, app.di.ServiceLocator and app.prefs.MmkvPrefs.appScope().
 */
object AppComponents {

    /**
     * With a SupervisorJob, one failed child does not cancel the scope or its other work.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun prefs(): AppConfig = AppConfig.instance.value

    /** The same as [prefs], as the application class names it. */
    @JvmStatic
    fun preferences(): AppConfig = prefs()

    /** The same as [prefs], as the live page names it. */
    @JvmStatic
    fun settings(): AppConfig = prefs()

    /** The same as [appScope] (its work runs on the IO dispatcher), as the live page names it. */
    @JvmStatic
    fun ioScope(): CoroutineScope = appScope

    @JvmStatic
    fun appScope(): CoroutineScope = appScope

    /** The preferences as app.playlist.DelayedDecrement reads them. */
    @JvmStatic
    fun getPrefs(): app.prefs.MmkvPrefs = app.prefs.MmkvPrefs(prefs())
}
