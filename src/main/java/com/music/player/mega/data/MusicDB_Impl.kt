/*
 * Room database implementation that creates each DAO lazily, once per database instance, using
 * double-checked locking on this. createOpenHelper builds the open helper around a SchemaCallback.
 * SchemaCallback calls back into onOpened, onCreated and onTablesDropped to reach RoomDatabase's
 * protected state. The invalidation tracker watches ten tables, and clearAllTables empties the
 * tables listed in SchemaCallback.TABLE_NAMES. Auto-migrations, required auto-migration specs and
 * type converters are all empty.
 */
package com.music.player.mega.data

import app.core.AppGraph
import app.core.Cache
import app.core.LocalStore
import app.core.NetworkClient
import app.core.PresenterBinding
import app.core.ResourceHolder
import app.core.SongDao
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import androidx.room.migration.Migration
import schema.SchemaCallback
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

class MusicDB_Impl : MusicDB() {
    /**
     * This is typed SongDao, while its getter returns Cache. Because the getter stores a SongDao,
     * the songDao() cast in MusicDB succeeds for instances obtained through it.
     */
    @Volatile
    @JvmField
    var cacheDaoInstance: SongDao? = null
    /**
     * The fast path is an unlocked volatile read. Under the lock the field is checked again, so
     * two racing threads create only one DAO. Every getter below follows this pattern and locks
     * the same monitor.
     */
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

    /**
     * Each DAO field stays null until its getter is first called.
     */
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

    /**
     * The same SchemaCallback.IDENTITY_HASH is passed as both the identity hash and the legacy
     * hash that RoomOpenHelper checks against the stored schema.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            config,
            SchemaCallback(this, 3),
            SchemaCallback.IDENTITY_HASH,
            SchemaCallback.IDENTITY_HASH
        )
        // The two false arguments are useNoBackupDirectory and allowDataLossOnRecovery.
        val helperConfig = SupportSQLiteOpenHelper.Configuration(
            config.context,
            config.name,
            openHelper,
            false,
            false
        )
        // config.factory is the private extension property at the end of this file, which returns
        // sqliteOpenHelperFactory.
        return config.factory.create(helperConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations, so the list is empty.
        return Arrays.asList(*arrayOf<Migration>())
    }

    /**
     * There are no views or shadow tables, so both maps are empty. Observers of these ten table
     * names are notified when the tables change.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTables = HashMap<String, String>(0)
        return InvalidationTracker(this, viewTables, shadowTablesMap,
            "songs",
            "artists",
            "albums",
            "playlists",
            "search_history",
            "request_log",
            "song_album",
            "song_artist",
            "album_artist",
            "playlist_song",
        )
    }


    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each of the six DAO interfaces is mapped to an empty converter list.
     */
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

    /**
     * Tables are emptied with DELETE, which keeps the schema, and all deletes run in one
     * transaction. If any delete fails, setTransactionSuccessful is skipped and endTransaction
     * rolls the deletes back.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            SchemaCallback.TABLE_NAMES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint's result cursor is closed at once and never read. VACUUM runs only
            // outside an enclosing transaction, because SQLite rejects VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** SchemaCallback's entry to the protected open/create steps of RoomDatabase. */
    fun onOpened(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialised on the same connection.
        // The registered callbacks run last.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    fun onCreated(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /**
     * Registered callbacks are told that tables were dropped during a destructive migration.
     */
    fun onTablesDropped(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }
}

/** The factory of the database's open helper. */
private val DatabaseConfiguration.factory: SupportSQLiteOpenHelper.Factory
    get() = sqliteOpenHelperFactory
