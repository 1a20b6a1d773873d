package app.feed

import android.view.View
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.core.AppGraph
import app.core.LocalStore
import app.data.refresh.DatabaseProvider
import app.model2.MenuItem
import app.model2.MenuItemDetail
import app.playlist.PlaylistViewModel
import app.ui.binding.VideoDetailBinding
import com.music.player.mega.page.fragment.list.CommonListFragment
import com.bumptech.glide.request.RequestOptions
import prefs.AppConfig
import util.PlayerUtils

/* The names the feed helpers use for members that exist under other names. */

/** The shared preferences (MmkvPrefs.getInstance()). */
fun AppConfig.Companion.getInstance(): AppConfig = instance.value

/** Room's query with its arguments in the app's order. */
fun RoomSQLiteQuery.Companion.create(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)

/**
 * Room binds integers as SQLite longs. The index is 1-based, as in SQLite.
 */
fun RoomSQLiteQuery.bindInt(index: Int, value: Int) = bindLong(index, value.toLong())

/** The database's invalidation tracker. */
val RoomDatabase.helper: InvalidationTracker
    get() = invalidationTracker

val LocalStore.db: RoomDatabase
    get() = database

/** The playlists DAO, as the list page reads it from the shared view model. */
val PlaylistViewModel.localStore: LocalStore
    get() = DatabaseProvider.getDatabase().localStore()

/** An artist's picture. */
val MenuItem.cover: String
    get() = title

fun PlayerUtils.glideOptions(): RequestOptions = continuation

val <T> AsyncListDiffer<T>.items: List<T>
    get() = currentList

/** Stores an album's changed favourite flag. */
fun AppGraph.save(detail: MenuItemDetail) = updateItem(detail)

/** The row of play all and shuffle, shown while the list has songs. */
val VideoDetailBinding.emptyView: View
    get() = rowOne

/**
 * The cast is unchecked because T is erased. A wrong T fails with ClassCastException where the
 * caller uses the result, not here.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CommonListFragment.binding(): T = binding as T
