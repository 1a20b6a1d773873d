package com.music.player.mega.data

import app.core.AppGraph
import app.core.Cache
import app.core.LocalStore
import app.core.NetworkClient
import app.core.PresenterBinding
import app.core.ResourceHolder
import app.core.SongDao
import helper.AlbumHolder
import helper.InterstitialLoadBlock
import java.util.Arrays
import java.util.Collections
import migration.SchemaMigration
import schema.SchemaCallback
import storage.BaseRegistrar
import storage.InvalidationHelper
import storage.OpenHelperDelegate
import strings.StringDecoder

class MusicDB_Impl : MusicDB() {
    @Volatile
    @JvmField
    var cacheDaoInstance: SongDao? = null
    override fun getCacheDao(): Cache {
        if (cacheDaoInstance != null) {
            return cacheDaoInstance!!
        } else {
            synchronized(this) {
                if (cacheDaoInstance == null) {
                    cacheDaoInstance = SongDao(this)
                }
                return cacheDaoInstance!!
            }
        }
    }

    @Volatile
    @JvmField
    var localStoreDaoInstance: LocalStore? = null

    @Volatile
    @JvmField
    var appGraphDaoInstance: AppGraph? = null

    @Volatile
    @JvmField
    var presenterBindingDaoInstance: PresenterBinding? = null

    @Volatile
    @JvmField
    var networkClientDaoInstance: NetworkClient? = null
    @Volatile
    @JvmField
    var resourceHolderDaoInstance: ResourceHolder? = null

    override fun getResourceHolderDao(): ResourceHolder {
        if (resourceHolderDaoInstance != null) {
            return resourceHolderDaoInstance!!
        } else {
            synchronized(this) {
                if (resourceHolderDaoInstance == null) {
                    resourceHolderDaoInstance = ResourceHolder(this)
                }
                return resourceHolderDaoInstance!!
            }
        }
    }

    override fun getLocalStoreDao(): LocalStore {
        if (localStoreDaoInstance != null) {
            return localStoreDaoInstance!!
        } else {
            synchronized(this) {
                if (localStoreDaoInstance == null) {
                    localStoreDaoInstance = LocalStore(this)
                }
                return localStoreDaoInstance!!
            }
        }
    }

    override fun getAppGraphDao(): AppGraph {
        if (appGraphDaoInstance != null) {
            return appGraphDaoInstance!!
        } else {
            synchronized(this) {
                if (appGraphDaoInstance == null) {
                    appGraphDaoInstance = AppGraph(this)
                }
                return appGraphDaoInstance!!
            }
        }
    }

    override fun getPresenterBindingDao(): PresenterBinding {
        if (presenterBindingDaoInstance != null) {
            return presenterBindingDaoInstance!!
        } else {
            synchronized(this) {
                if (presenterBindingDaoInstance == null) {
                    presenterBindingDaoInstance = PresenterBinding(this)
                }
                return presenterBindingDaoInstance!!
            }
        }
    }

    override fun getNetworkClientDao(): NetworkClient {
        if (networkClientDaoInstance != null) {
            return networkClientDaoInstance!!
        } else {
            synchronized(this) {
                if (networkClientDaoInstance == null) {
                    networkClientDaoInstance = NetworkClient(this)
                }
                return networkClientDaoInstance!!
            }
        }
    }

    override fun createOpenHelper(config: BaseRegistrar): InterstitialLoadBlock {
        val openHelper = OpenHelperDelegate(
            config,
            SchemaCallback(this, 3, 1),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val helperConfig = AlbumHolder(
            config.context,
            config.name,
            openHelper,
            false,
            false
        )
        return config.factory.create(helperConfig)
    }

    override fun createAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<*>, Class<*>>): List<SchemaMigration> {
        return Arrays.asList(*arrayOf<SchemaMigration>())
    }

    override fun createInvalidationTracker(): InvalidationHelper {
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTables = HashMap<String, String>(0)
        return InvalidationHelper(this, shadowTablesMap, viewTables,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }


    override fun getAutoMigrationSpecs(): Set<Class<Any>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        typeConvertersMap[Cache::class.java] = Collections.emptyList()
        typeConvertersMap[LocalStore::class.java] = Collections.emptyList()
        typeConvertersMap[NetworkClient::class.java] = Collections.emptyList()
        typeConvertersMap[AppGraph::class.java] = Collections.emptyList()
        typeConvertersMap[PresenterBinding::class.java] = Collections.emptyList()
        typeConvertersMap[ResourceHolder::class.java] = Collections.emptyList()
        return typeConvertersMap
    }
}
