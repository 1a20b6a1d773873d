/*
 * Reacts to a download reaching a new Priority state for one song key, dropping its entry from the
 * manager's job map in most cases. For ordinal 3 it re-queues the song up to a limit using a
 * per-song counter in the manager's cache, and once the limit is hit records the state through
 * DatabaseProvider and shows a failure toast. Ordinal 4 records the state without retrying,
 * ordinals 2, 5 and 6 only drop the entry, and any other ordinal does nothing. Labels 1 to 3 mark
 * the resume points after the retry delay, the give-up refresh and the ordinal 4 refresh.
 */
package downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.core.Cache;
import app.core.SongDao;

import app.data.refresh.DatabaseProvider;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.model2.MessageRecord;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.startup.AppUtils;

import strings.StringDecoder;

import kotlinx.coroutines.DelayKt;

import kotlin.ResultKt;

import com.work.media.tune.player.R;

public final class DownloadRetryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadManager $automation;
    public final String $key;
    public final MessageRecord $song;
    public final Priority $state;
    public int label;
    /**
     * Holds the counter value across the delay, since locals do not survive suspension.
     */
    public int retryCount;

    public DownloadRetryTask(Priority state, DownloadManager downloadManager, String str, MessageRecord messageRecord, Continuation continuation) {
        super(2, continuation);
        this.$state = state;
        this.$automation = downloadManager;
        this.$key = str;
        this.$song = messageRecord;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadRetryTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadRetryTask(this.$state, this.$automation, this.$key, this.$song, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons disabled = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        Object unit = Unit.INSTANCE;
        MessageRecord messageRecord = this.$song;
        DownloadManager downloadManager = this.$automation;
        int count;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            Priority state = this.$state;
            int ordinal = state.ordinal();
            String key = this.$key;
            if (ordinal == 2) {
                // Returns the removed job itself rather than Unit; the caller gets the map's
                // previous value for key, or null when there was none.
                return downloadManager.jobs.remove(key);
            }
            if (ordinal != 3) {
                if (ordinal == 4) {
                    downloadManager.jobs.remove(key);
                    DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
                    this.label = 3;
                    databaseProvider.getClass();
                    if (DatabaseProvider.refresh(messageRecord, state, this) == disabled) {
                        return disabled;
                    }
                    return unit;
                }
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return unit;
                    }
                    return downloadManager.jobs.remove(key);
                }
                return downloadManager.jobs.remove(key);
            }
            // give up after three attempts, otherwise retry after a short delay
            downloadManager.jobs.remove(key);
            int id = messageRecord.id;
            // A missing counter is treated as 100, so a song with no stored value gives up at once
            // instead of retrying.
            Integer stored = ((SongDao) downloadManager.scope).getPlayCountById(id);
            if (stored != null) {
                count = stored;
            } else {
                count = 100;
            }
            // Example: a stored 1 waits 300 ms, stores 2 and retries; a stored 2 stores 3 and
            // retries; the next failure reads 3 and gives up, so a count starting at 0 allows
            // three retries.
            if (count >= 3) {
                DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
                this.label = 2;
                databaseProvider.getClass();
                if (DatabaseProvider.refresh(messageRecord, state, this) == disabled) {
                    return disabled;
                }
                AppUtils.INSTANCE.getClass();
                AppUtils.INSTANCE.showToast(R.string.download_failed);
                return unit;
            }
            this.retryCount = count;
            this.label = 1;
            // The pause comes before the counter is raised and retry is called, so both happen
            // only if the task is not cancelled during the wait.
            if (DelayKt.delay(300L, this) == disabled) {
                return disabled;
            }
        } else {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    ResultKt.throwOnFailure(obj);
                    return unit;
                }
                ResultKt.throwOnFailure(obj);
                // Resumed after the give-up refresh suspended: shows the same toast as the path
                // that did not suspend.
                AppUtils.INSTANCE.getClass();
                AppUtils.INSTANCE.showToast(R.string.download_failed);
                return unit;
            }
            // Restores the count saved before the delay.
            count = this.retryCount;
            ResultKt.throwOnFailure(obj);
        }
        Cache cache = downloadManager.scope;
        int id = messageRecord.id;
        ((SongDao) cache).setPlayCountById(id, count + 1);
        downloadManager.retry(messageRecord);
        return unit;
    }
}
