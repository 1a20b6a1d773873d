package com.music.player.mega.data

import app.core.AppGraph
import app.core.Cache
import app.core.LocalStore
import app.core.NetworkClient
import app.core.PresenterBinding
import app.core.ResourceHolder
import app.core.SongDao
import androidx.room.RoomDatabase as Database

abstract class MusicDB : Database() {
    abstract fun getCacheDao(): Cache
    abstract fun getResourceHolderDao(): ResourceHolder
    abstract fun getLocalStoreDao(): LocalStore

    abstract fun getAppGraphDao(): AppGraph
    abstract fun getPresenterBindingDao(): PresenterBinding
    abstract fun getNetworkClientDao(): NetworkClient

    /** The songs DAO ([getCacheDao]). */
    fun songs(): Cache = getCacheDao()

    /** The songs DAO as its class ([getCacheDao]). */
    fun songDao(): SongDao = getCacheDao() as SongDao

    /** The request-log DAO ([getResourceHolderDao]). */
    fun resourceHolder(): ResourceHolder = getResourceHolderDao()

    /** The playlists DAO ([getLocalStoreDao]). */
    fun localStore(): LocalStore = getLocalStoreDao()

    /** The albums DAO ([getAppGraphDao]). */
    fun appGraph(): AppGraph = getAppGraphDao()

    /** The search-history DAO ([getPresenterBindingDao]). */
    fun presenterBinding(): PresenterBinding = getPresenterBindingDao()

    /** The artists DAO ([getNetworkClientDao]). */
    fun networkClient(): NetworkClient = getNetworkClientDao()
}
