package app.data

import app.ads.util.AdUtils
import app.core.Cache
import app.data.refresh.DatabaseProvider

/** The songs DAO of the app's database, under the name UpdateQueueOrderAction calls. */
object DaoLocator {
    /**
     * Delegates to AdUtils.getConfig, which returns the songs DAO for this provider.
     */
    @JvmStatic
    fun getDao(provider: DatabaseProvider): Cache = AdUtils.getConfig(provider)
}
