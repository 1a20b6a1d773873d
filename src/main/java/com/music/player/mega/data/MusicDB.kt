package com.music.player.mega.data

import app.core.AppGraph
import app.core.Cache
import app.core.LocalStore
import app.core.NetworkClient
import app.core.PresenterBinding
import app.core.ResourceHolder
import storage.Database

abstract class MusicDB : Database() {
    abstract fun getCacheDao(): Cache
    abstract fun getResourceHolderDao(): ResourceHolder
    abstract fun getLocalStoreDao(): LocalStore

    abstract fun getAppGraphDao(): AppGraph
    abstract fun getPresenterBindingDao(): PresenterBinding
    abstract fun getNetworkClientDao(): NetworkClient
}
