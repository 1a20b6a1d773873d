package app.connectivity

import app.data.refresh.DatabaseProvider
import app.model.QualityOption
import app.model2.MessageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import license.LicenseChecker
import tasks.Runner

/**
 * Fetches the stream links of [entry] (remote id [sourceUrl]) off the main thread: the `player` request
 * (app.sync.MetadataSyncJob, which also fills the song's empty fields), then the links are stored by quality
 * ([EntryUpdateTask]; a link fetched again replaces an expired one). [onResult] gets, on the main thread, the
 * link of the chosen quality (see [pick]), or "" when there is none; a failed fetch is tried once more.
 */
class StreamLinkFetch(
    val sourceUrl: String,
    val detailFetch: Boolean,
    val entry: MessageRecord,
    val owner: AppOpenContinuation,
    val isRetry: Boolean,
    val onResult: (String) -> Unit,
) {
    /**
     * Runs off the main thread; the retry call and onResult are both switched to the main thread.
     */
    suspend fun run() {
        var links = emptyList<QualityOption>()
        // Only QualityOption tags count; a null item leaves the list empty, which triggers the
        // single retry below.
        Runner.execute(LicenseChecker.instance.check(), sourceUrl) { item -> links = item?.tags.orEmpty().filterIsInstance<QualityOption>() }
        // The retry is made with isRetry true, so a second empty fetch falls through and reports
        // "" instead of fetching again.
        if (links.isEmpty() && !isRetry) {
            withContext(Dispatchers.Main) { owner.fetchHostInfo(entry, onResult, detailFetch, true) }
            return
        }
        // Links are stored before the song is read back, so pick sees the freshly written fields.
        EntryUpdateTask(sourceUrl, links.map { StreamLink(it.quality, it.primary) }, owner).run()
        // Falls back to the passed entry when the song is not in the database.
        val song = DatabaseProvider.getDatabase().songs().getSongById(entry.id) ?: entry
        withContext(Dispatchers.Main) {
            onResult(if (links.isEmpty()) "" else pick(song))
        }
    }

    /**
     * The link of the chosen quality: the one picked on the player ([AppOpenContinuation.reverseLookup], its
     * hostIndexData) or else the network's default (defaultIndexData); the best one below it when the song has
     * no link in that quality. For the current song the quality played is recorded (the player shows it).
     */
    private fun pick(song: MessageRecord): String {
        // Indexed by quality level, 0 = avatarUrl to 4 = folderName, the same mapping
        // StreamLinkUpdate writes.
        val links = listOf(song.avatarUrl, song.iconUrl, song.thumbnailUrl, song.tagsText, song.folderName)
        // With no stored choice, level 4 (the highest) is tried first.
        val chosen = (if (owner.reverseLookup) owner.hostIndexData.value else owner.defaultIndexData.value) ?: 4
        // Example: chosen 3 with tagsText empty but thumbnailUrl set gives level 2; a choice
        // outside 0..4 is clamped first.
        val level = (chosen.coerceIn(0, 4) downTo 0).firstOrNull { !links[it].isNullOrEmpty() } ?: return ""
        if (song.id == owner.getCurrentEntry()?.id) owner.updateHostIndex(level, false)
        return links[level].orEmpty()
    }
}
