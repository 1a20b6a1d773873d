package com.music.player.mega.data

import app.core.AppGraph
import app.core.Cache
import app.core.LocalStore
import app.core.NetworkClient
import app.core.PresenterBinding
import app.core.ResourceHolder
import androidx.room.RoomDatabase as Database

abstract class MusicDB : Database() {
    abstract fun songs(): Cache
    abstract fun resourceHolder(): ResourceHolder
    abstract fun localStore(): LocalStore

    abstract fun appGraph(): AppGraph
    abstract fun presenterBinding(): PresenterBinding
    abstract fun networkClient(): NetworkClient
}
