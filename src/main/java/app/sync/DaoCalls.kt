package app.sync

import app.core.AppGraph
import app.core.NetworkClient
import app.model2.MenuItem
import app.model2.MenuItemDetail

/* The DAO calls of MetadataSyncJob under the names it uses. */

/** Saves a changed artist row. */
internal fun NetworkClient.saveMenu(item: MenuItem) = updateAlbum(item)

/** The album row with this id, or null. */
internal fun AppGraph.getDetailById(id: Int): MenuItemDetail? = getItem(id)

/** Saves a changed album row. */
internal fun AppGraph.updateDetail(item: MenuItemDetail) = updateItem(item)
