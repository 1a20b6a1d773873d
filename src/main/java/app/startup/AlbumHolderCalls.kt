package app.startup

import app.sync.SongSyncRepository

/** The feed repository, under the name app.startup.AlbumHolder reaches it by. */
internal val SongSyncRepository.Companion.ioDispatcher: SongSyncRepository
    get() = SongSyncRepository.instance()

/** The repository itself: AlbumHolder reads its [SongSyncRepository.enabled] (the online service is available). */
internal fun SongSyncRepository.cachedItems(): SongSyncRepository = this
