package app.connectivity

import android.os.Bundle

/** R8's merged statics: here the Safe-Args reader of the online album page's arguments ([AlbumArgs]). */
object PagingConfig {
    const val KEY_NAME = "name"
    const val KEY_TITLE = "title"
    const val KEY_SUBTITLE = "subtitle"
    const val KEY_COVER_URL = "coverUrl"
    const val KEY_SOURCE_TYPE = "sourceType"
    const val KEY_LIKED = "liked"

    /**
     * The album page's arguments: [AlbumArgs.name] album browse id, [AlbumArgs.title] album name, [AlbumArgs.subtitle]
     * cover url, [AlbumArgs.coverUrl] owner's browse id, [AlbumArgs.sourceType] saved album id (-1: none), [AlbumArgs.liked].
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlbumArgs {
        // Set before any read so that Parcelable values are unmarshalled with the app's class
        // loader.
        bundle.classLoader = PagingConfig::class.java.classLoader
        // Missing strings become empty text and a missing sourceType becomes -1; the keys must
        // match the ones the sender puts.
        return AlbumArgs(
            bundle.getString(KEY_NAME).orEmpty(),
            bundle.getString(KEY_TITLE).orEmpty(),
            bundle.getString(KEY_SUBTITLE).orEmpty(),
            bundle.getString(KEY_COVER_URL).orEmpty(),
            bundle.getInt(KEY_SOURCE_TYPE, -1),
            bundle.getBoolean(KEY_LIKED, false)
        )
    }

    class AlbumArgs(
        val name: String,
        val title: String,
        val subtitle: String,
        val coverUrl: String,
        val sourceType: Int,
        val liked: Boolean
    )
}
