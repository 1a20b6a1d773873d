/*
 * Holds the current song entry, its chosen address index, saved playback position, enabled flag
 * and connection state as observable holders, and works out which address an entry should play
 * from. resolveHost picks a local path, a downloaded file, or one of five address fields ranked by
 * index 0 to 4. getValidHost then accepts that address only if the cache covers the remaining
 * length or the database marks the song downloaded, and resolveOrFetchHost falls back to
 * fetchHostInfo on the IO dispatcher. savedTime and hasSavedTime are shared: updateHostIndex sets
 * them before restarting the entry task, getValidHost reads them, and replaceEntry and
 * updateEntryIfCurrent clear the flag. The companion keeps one lazily built instance and two play
 * queues, chosen by play mode.
 */
package app.connectivity

import android.net.ConnectivityManager
import com.facebook.appevents.vD
import android.net.NetworkRequest

import androidx.lifecycle.C_2

import app.AppComponents

import com.music.player.mega.Mega

import app.data.refresh.DatabaseProvider

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.model2.MessageRecord
import app.model2.isSearchResult

import util.PlayerUtils
import app.startup.TrialManager
import downloads.Priority
import downloads.DownloadFiles

import playback.PlaybackKind as Action
import player.PlayerController as SyncManager

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.music.player.mega.service.CoreService

/**
 * AppOpenContinuation - 应用程序打开续传管理类
 * 使用Android ConnectivityManager监测网络状态变化，管理播放恢复
 */
class AppOpenContinuation {

    /** 当前选中的歌曲条目 */
    val entryData = C_2<MessageRecord?>(null)

    /** 歌曲条目的观察者 */
    val entryLiveData: C_2<MessageRecord?> = entryData

    /** 当前歌曲条目的readAt数据 */
    val entryIdData = C_2<Long>()

    /** readAt数据观察者 */
    val entryIdLiveData: C_2<Long> = entryIdData

    /** 播放进度数据 */
    val savedTimeData = C_2<Long>()

    /** 播放进度观察者 */
    val savedTimeLiveData: C_2<Long> = savedTimeData

    /** 启用状态数据 - 标识是否启用续传功能 */
    val enabledData = C_2(false)

    /** 启用状态观察者 */
    val enabledLiveData: C_2<Boolean> = enabledData

    /** 连接状态数据 - 存储网络连接状态信息 */
    val stateData = C_2<Action>()

    /** 连接状态观察者 */
    val stateLiveData: C_2<Action> = stateData

    /** 当前选中的地址索引 */
    val hostIndexData = C_2<Int>()

    /** 地址索引观察者 */
    val hostIndexLiveData: C_2<Int> = hostIndexData

    /** 默认地址索引 - 初始化时的默认值 */
    val defaultIndexData = C_2(4)

    /** ConnectivityManager实例 - 用于查询系统网络连接状态 */
    val connectivityManager: ConnectivityManager = vD.Hb7tS1aD()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** NetworkCallback实例 - 用于监听网络状态变化 */
    val networkCallback: ConnectivityCallback = ConnectivityCallback(this)

    /** 状态标识映射 - 存储各种状态与对应值的映射关系 */
    val stateMap: HashMap<StateKey, Boolean?> = HashMap()

    /** 为true时整个列表循环播放（上一首/下一首在两端回绕） */
    var loopAll: Boolean = true

    /** 为true时按已选地址索引查找，否则从默认索引向下查找 */
    var reverseLookup = false

    /** 当前条目在播放列表中的索引 */
    var selectedIndex = 0

    /**
     * 更新歌曲条目
     * 在IO线程中处理选中的歌曲条目
     * @param entry 选中的歌曲条目
     */
    fun refreshEntry(entry: MessageRecord) {
        // Launched on the IO dispatcher of the app-wide scope, so refreshEntry returns before
        // NextSongPreload has run with this instance and the entry.
        AppComponents.appScope().launch(Dispatchers.IO) {
            NextSongPreload(this@AppOpenContinuation, entry).invoke(this)
        }
    }

    /**
     * 根据条件更新条目
     * 仅当条目是当前选中条目时才更新
     * @param entry 选中的歌曲条目
     */
    fun updateEntryIfCurrent(entry: MessageRecord) {
        // Uses MessageRecord equality against the current entry; when there is no current entry
        // this never matches, because entry is non-null.
        if (entry != getCurrentEntry()) {
            return // 条件不满足时不进行更新
        }
        entryData.lK(entry)
        // Clearing the flag makes later getValidHost calls measure cache coverage from position 0
        // instead of from savedTime.
        hasSavedTime = false
    }

    /**
     * 获取当前目标组（如果有效）
     * 检查指定的目标组是否已缓存足够的数据，或条目是否在数据库中标记为可用
     * @param entry 要搜索的歌曲条目
     * @param group 要搜索的目标组
     * @return String? 返回有效的目标组，无效时返回null
     */
    fun getValidHost(entry: MessageRecord, group: String?): String? {
        if (group.isNullOrEmpty()) {
            return null // 直接返回null
        }
        // 仅在已保存时间时使用保存的播放进度
        val time = if (hasSavedTime) savedTime else null
        // Example: with hasSavedTime false, a savedTime of 30000 is ignored and the cache check
        // starts at 0.
        val currentTime = time ?: 0L

        val cache = SyncManager.instance.cache
        // The required length is readAt minus 1000; readAt 200000 gives 199000, so at least 199000
        // cached from currentTime passes.
        val length = entry.readAt - 1_000
        // Locking on the cache object serializes this query with any other block synchronized on
        // the same object.
        val isValid = synchronized(cache) {
            // 从当前进度起缓存的长度是否足够
            cache.getCachedBytes(group, currentTime, length) >= length
        }

        if (isValid) {
            return group // 缓存完整时直接使用目标组
        }

        // 缓存不完整时查询数据库中的状态
        val isPlayable = DatabaseProvider.getDatabase().songs().isDownloaded(entry.id)
        return if (isPlayable == true) group else null
    }

    /**
     * 获取当前歌曲
     * 返回当前选中的歌曲条目
     * @return MessageRecord? 返回当前选中的歌曲条目
     */
    fun getCurrentEntry() = entryData.wyZfODK()

    /**
     * 更新地址索引
     * 选中的索引不会超过当前条目可用的最高索引
     * @param selectedOption 选中的选项
     * @param forceUpdate 是否保存当前进度并重新加载
     */
    fun updateHostIndex(
        selectedOption: Int,
        forceUpdate: Boolean
    ) {
        // The highest available index for a search-result entry is the first non-empty field from
        // folderName (4) down to avatarUrl (0); other entries, or entries with every field empty,
        // give null and leave selectedOption unclamped.
        val entry = getCurrentEntry()
        val newOption = when {
            entry == null || !entry.isSearchResult -> null
            !entry.folderName.isNullOrEmpty() -> 4
            !entry.tagsText.isNullOrEmpty() -> 3
            !entry.thumbnailUrl.isNullOrEmpty() -> 2
            !entry.iconUrl.isNullOrEmpty() -> 1
            !entry.avatarUrl.isNullOrEmpty() -> 0
            else -> null
        }

        // 取选中选项与可用最高索引中的较小者
        var option = selectedOption
        // Clamp example: selectedOption 4 with only thumbnailUrl and lower fields filled gives
        // newOption 2, so option becomes 2; selectedOption 1 with newOption 2 stays 1.
        if (newOption != null && newOption <= option) {
            option = newOption
        }

        // 检查是否需要更新
        if (hostIndexData.wyZfODK() == option) {
            return // 选项未变化时直接返回
        }

        // 更新地址索引
        hostIndexData.lK(option)

        // The progress captured here survives the reload because hasSavedTime stays true until
        // replaceEntry or updateEntryIfCurrent clears it, and saveTime drops new progress while
        // the flag is set.
        if (forceUpdate) {
            // 保存当前播放进度后重新加载
            val time = savedTimeData.wyZfODK()
            // A missing progress value becomes 0.
            savedTime = time ?: 0L
            hasSavedTime = true
            SyncManager.instance.startEntryTask()
        }
    }

    /** 保存的播放时间位置 */
    var savedTime: Long = 0

    /** 保存的时间状态 - 标识是否已经保存了时间 */
    var hasSavedTime = false

    /**
     * 保存播放进度
     * @param progress 播放进度（毫秒）
     */
    fun saveTime(progress: Long) {
        // While a saved position is pending, progress updates are dropped so the position to
        // restore is not overwritten.
        if (hasSavedTime) {
            return // 已保存则直接返回
        }

        // A null enabled value counts as disabled.
        if (enabledData.wyZfODK() != true) {
            return // 未启用则直接返回
        }

        savedTimeData.lK(progress)
    }

    /**
     * 设置续传功能的启用状态
     * 同时持久化存储该状态
     * @param enabled 是否启用续传功能
     */
    fun setEnabled(enabled: Boolean) {
        val currentEnabled = enabledLiveData.wyZfODK()
        // Repeating the current state changes nothing and skips both the trial timer and the
        // preference write.
        if (currentEnabled == enabled) {
            return // 状态未变化时直接返回
        }
        // 在线歌曲只在试听时间内播放（用完时 isTrialValid 显示对话框）；播放时倒计时
        val online = getCurrentEntry()?.isSearchResult == true
        // Only enabling an online entry is gated by the trial check; disabling, or enabling a
        // non-search-result entry, is never blocked here.
        if (enabled && online && !TrialManager.instance.isTrialValid()) {
            return
        }

        enabledData.lK(enabled)
        // The timer runs only while enabled for an online entry; disabling, or enabling a local
        // entry, passes false.
        TrialManager.instance.restartTimer(enabled && online)
        // 持久化存储
        AppComponents.prefs().prefs.encode("continuation_enabled", enabled)
    }

    /**
     * 异步获取歌曲条目对应的目标组信息
     * @param entry 要搜索的歌曲条目
     * @param onResult 结果回调，没有来源地址时收到空字符串
     * @param detailFetch 是否启动详情页加载
     * @param isRetry 是否为重试
     */
    fun fetchHostInfo(
        entry: MessageRecord,
        onResult: (String) -> Unit,
        detailFetch: Boolean,
        isRetry: Boolean
    ) {
        val title = entry.sourceUrl
        // An entry without sourceUrl completes synchronously on the caller's thread with an empty
        // string and starts no background work.
        if (title.isNullOrEmpty()) {
            // 没有来源地址时直接回调空字符串
            onResult("")
            return
        }

        // 在IO线程中获取地址
        AppComponents.appScope().launch(Dispatchers.IO) {
            // onResult, detailFetch and isRetry are passed unchanged to StreamLinkFetch, together
            // with sourceUrl as the title.
            StreamLinkFetch(title, detailFetch, entry, this@AppOpenContinuation, isRetry, onResult).run()
        }
    }

    /**
     * 根据网络连接状态更新连接状态数据
     *
     * @param connected 是否连接网络
     */
    fun setConnectionState(connected: Boolean) {
        // Connected maps to NONE and disconnected to MIX.
        val newState = if (connected) Action.NONE else Action.MIX
        val currentState = stateLiveData.wyZfODK()

        // Repeated calls with the same connectivity are dropped before stateData is touched.
        if (newState == currentState) {
            return // 状态未变化时直接返回
        }

        stateData.RA(newState)
    }

    /**
     * 根据歌曲条目解析目标主机
     *
     * @param entry 歌曲条目
     * @param detailFetch 是否启动详情页加载
     * @return String? 返回目标主机，无效时返回null
     */
    fun resolveHost(entry: MessageRecord, detailFetch: Boolean): String? {
        // Checks run in order: local path (title when sourceUrl is empty), then downloaded file,
        // then non-search-result fields, then index-based lookup.
        if (entry.sourceUrl.isNullOrEmpty()) {
            return entry.title // 本地歌曲：文件路径
        }
        // A finished download is used only if its file still exists; otherwise control falls
        // through to the address fields.
        if (entry.state == Priority.COMPLETE.value) {
            // 已下载的歌曲：下载的文件（不需要网络）
            DownloadFiles.resolveFile(entry).takeIf { it.exists() }?.let { return it.path }
        }
        if (!entry.isSearchResult) {
            // 优先使用iconUrl，为空时使用avatarUrl
            return getValidHost(entry, entry.iconUrl.takeUnless { it.isNullOrEmpty() } ?: entry.avatarUrl)
        }

        // With reverseLookup true the search starts from the stored host index (0 when unset);
        // otherwise it starts from defaultIndexData (4 when unset).
        if (reverseLookup) {
            val selectedOption = hostIndexLiveData.wyZfODK() ?: 0

            // 检查目标组
            val targetHost = when (selectedOption) {
                0 -> entry.avatarUrl
                1 -> entry.iconUrl
                2 -> entry.thumbnailUrl
                3 -> entry.tagsText
                4 -> entry.folderName
                else -> return null
            }

            val group = getValidHost(entry, targetHost)
            // The stored index's result is final when it validated, when detailFetch is set, or
            // when index 0 leaves nothing lower to try.
            if (group != null || detailFetch || selectedOption <= 0) {
                return group
            }

            // 尝试更低索引的目标组
            for (i in (selectedOption - 1) downTo 0) {
                val otherHost = when (i) {
                    0 -> entry.avatarUrl
                    1 -> entry.iconUrl
                    2 -> entry.thumbnailUrl
                    3 -> entry.tagsText
                    4 -> entry.folderName
                    else -> return null
                }
                if (otherHost != null && otherHost.isNotEmpty()) {
                    // 使用第一个非空的目标组
                    return getValidHost(entry, otherHost)
                }
            }
        } else {
            val selectedOption = defaultIndexData.wyZfODK() ?: 4

            // 从默认索引向下搜索第一个非空的目标组
            for (i in selectedOption.downTo(0)) {
                val targetHost = when (i) {
                    0 -> entry.avatarUrl
                    1 -> entry.iconUrl
                    2 -> entry.thumbnailUrl
                    3 -> entry.tagsText
                    4 -> entry.folderName
                    else -> return null
                }
                if (!targetHost.isNullOrEmpty()) {
                    // With detailFetch, the found index is stored without forcing a reload, so a
                    // later reverseLookup pass starts from it.
                    if (detailFetch) {
                        // 记录找到的索引
                        updateHostIndex(i, false)
                    }
                    return getValidHost(entry, targetHost)
                }
            }
        }

        // Reached when every field checked is empty.
        return null
    }

    /**
     * 更新歌曲条目到选中状态
     * 将选中的歌曲条目更新为当前选中状态
     * @param entry 选中的歌曲条目
     */
    fun replaceEntry(entry: MessageRecord?) {
        // The last song id is persisted only for a non-null entry; a null entry still resets the
        // flag, the id holder and progress.
        entryData.lK(entry)
        // 当有选中条目时，保存其ID
        if (entry != null) {
            AppComponents.prefs().saveLastSongId(entry.id)
        }
        hasSavedTime = false

        val currentEntry = entryData.wyZfODK()
        // entryIdData receives the readAt of the entry read back from entryData, or 0 when there
        // is none, and progress restarts at 0.
        entryIdData.lK(currentEntry?.readAt ?: 0L)
        savedTimeData.lK(0L)
    }

    /**
     * 登记状态键；启用时标记为true并发送广播
     */
    fun notifyStateChanged(it: StateKey) {
        // The key is cleared to null first. It becomes true when enabled (with a broadcast) or
        // when it is MAIN, so non-MAIN keys stay null while disabled.
        stateMap[it] = null
        val enabled = enabledLiveData.wyZfODK()
        if (enabled == true) {
            stateMap[it] = true
            vD.Hb7tS1aD().sendBroadcast(PlayerUtils.coreBroadcastIntent3)
        } else if (it == StateKey.MAIN) {
            stateMap[it] = true
        }
    }

    /**
     * 在播放列表中查找当前条目的索引
     */
    fun updateSelectedIndex() {
        // With no current entry, or no match in the list, selectedIndex keeps its previous value.
        val currentEntry = entryData.wyZfODK() ?: return
        val hostList = loadHostList()
        // The first matching position wins when the entry appears more than once.
        for (i in 0 until hostList.size) {
            val song = loadHostList().getOrNull(i)
            if (song == currentEntry) {
                selectedIndex = i
                break
            }
        }
    }

    /** 播放状态（即 [enabledLiveData]），播放器通知与广播以此名读取 */
    val isPlaying: C_2<Boolean>
        get() = enabledLiveData

    /** 当前歌曲条目（即 [entryData]），通知栏以此名观察 */
    val currentSongData: C_2<MessageRecord?>
        get() = entryData

    /** 播放状态（即 [enabledData]），通知栏以此名观察 */
    val playingData: C_2<Boolean>
        get() = enabledData

    /** 播放进度（即 [savedTimeData]），通知栏以此名读取 */
    val progressData: C_2<Long>
        get() = savedTimeData

    /** 当前条目在播放列表中的索引（即 [selectedIndex]），播放监听器以此名读取 */
    val listIndex: Int
        get() = selectedIndex

    /** 整个列表是否循环播放（即 [loopAll]），播放监听器以此名读取 */
    val initialized: Boolean
        get() = loopAll

    /** 当前条目在播放列表中的索引（即 [selectedIndex]） */
    var index: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    /** 连接状态（即 [stateLiveData]），播放页以此名读取 */
    val playbackKind: C_2<Action>
        get() = stateLiveData

    /** 当前歌曲（即 [getCurrentEntry]），播放页以此名读取 */
    @get:JvmName("currentEntryValue")
    val currentEntry: MessageRecord?
        get() = getCurrentEntry()

    /** 当前歌曲（即 [getCurrentEntry]） */
    fun currentSong(): MessageRecord? = getCurrentEntry()

    /** 当前歌曲条目（即 [entryData]） */
    val currentEntryData: C_2<MessageRecord?>
        get() = entryData

    /** 播放进度观察者（即 [savedTimeLiveData]） */
    val resumeTimestampLiveData: C_2<Long>
        get() = savedTimeLiveData

    /** 待恢复的播放位置（即 [savedTime]） */
    var resumePosition: Long
        get() = savedTime
        set(value) {
            savedTime = value
        }

    /** 是否有待恢复的播放位置（即 [hasSavedTime]） */
    var hasResumePosition: Boolean
        get() = hasSavedTime
        set(value) {
            hasSavedTime = value
        }

    /** 保存播放进度（即 [saveTime]） */
    fun savePosition(progress: Long) = saveTime(progress)

    /** 设置播放状态（即 [setEnabled]） */
    fun setPlaying(playing: Boolean) = setEnabled(playing)

    /** 设置当前歌曲（即 [replaceEntry]） */
    fun setCurrent(song: MessageRecord?) = replaceEntry(song)

    /** 当前播放列表（即 [loadHostList]） */
    fun songs(): List<MessageRecord> = loadHostList()

    /** 歌曲数据变化后刷新当前条目（即 [updateEntryIfCurrent]） */
    fun updateSong(song: MessageRecord) = updateEntryIfCurrent(song)

    /**
     * Registration sits in init after every property initializer, so connectivityManager and
     * networkCallback are already set when it runs.
     */
    init {
        // 注册网络状态变化回调
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }

    /**
     * Companion state is process-wide: one instance built on first access under a lock, plus the
     * queues and pendingWrite.
     */
    companion object {
        /** 单例实例 - 线程安全的单例模式实现 */
        val getLazyInstance: AppOpenContinuation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppOpenContinuation() }

        /** 单例实例（即 [getLazyInstance]） */
        @JvmStatic
        fun getInstance(): AppOpenContinuation = getLazyInstance

        /** 单例实例（即 [getLazyInstance]），播放页以此名读取 */
        @JvmStatic
        fun instance(): AppOpenContinuation = getLazyInstance

        /** 有当前歌曲时启动 CoreService，由它发出播放器通知 */
        @JvmStatic
        fun syncNotification() {
            val app = Mega.instance
            // No service is started while there is no current entry.
            if (getLazyInstance.getCurrentEntry() != null) {
                ContextCompat.startForegroundService(app, Intent(app, CoreService::class.java))
            }
        }

        /**
         * 加载当前播放列表
         * 根据设置选择不同的列表处理方式
         */
        /** 播放队列（按播放顺序 / 随机顺序），由 [reloadQueue] 从数据库读入 */
        @Volatile
        var queue: List<MessageRecord> = emptyList()

        @Volatile
        var shuffledQueue: List<MessageRecord> = emptyList()

        /** The last write of the play queue to the database (PlaylistViewModel.syncList); a play waits for it. */
        @Volatile
        var pendingWrite: Job? = null

        /** 从数据库重新读入播放队列（不可在主线程调用） */
        fun reloadQueue() {
            // Each queue field is replaced as a whole list, so a reader sees either the old or the
            // new list for that field.
            val songs = DatabaseProvider.getDatabase().songs()
            queue = songs.getQueue()
            shuffledQueue = songs.getShuffledQueue()
        }

        @JvmStatic
        fun loadHostList(): List<MessageRecord> {
            // Play mode 1 selects the shuffled queue; any other value uses the ordered queue.
            return if (AppComponents.prefs().playMode() != 1) {
                queue
            } else {
                shuffledQueue
            }
        }

        /**
         * 先尝试已有的目标组，没有时再异步获取
         * @param forceFetch 是否跳过已有的目标组
         * @param owner 续传管理实例
         * @param entry 歌曲条目
         * @param detailFetch 是否启动详情页加载
         * @param callback 结果回调
         */
        @JvmStatic
        fun resolveOrFetchHost(
            forceFetch: Boolean,
            owner: AppOpenContinuation,
            entry: MessageRecord,
            detailFetch: Boolean,
            callback: StreamLinkHandler
        ) {
            // With forceFetch false, an existing address is tried first with detailFetch true and
            // reported with false. Otherwise the state is posted as NONE and the fetched host
            // arrives with true.
            if (!forceFetch) {
                val host = owner.resolveHost(entry, true)
                if (host != null) {
                    callback.invoke(host, false)
                    return
                }
            }
            owner.stateData.postValue(Action.NONE)
            owner.fetchHostInfo(entry, { host -> callback.invoke(host, true) }, detailFetch, false)
        }
    }
}
