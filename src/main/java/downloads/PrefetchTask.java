/*
 * After a 120 ms pause, reloads the song by id from the manager's cache and, if it still exists,
 * starts fetchFile for it with the PAUSED priority, its first- and last-seen times and a zero
 * value. Label 1 resumes after the pause and label 2 after fetchFile. A song no longer found by id
 * ends the task with nothing fetched.
 */
package downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.core.SongDao;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.model2.MessageRecord;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import strings.StringDecoder;

import kotlinx.coroutines.DelayKt;

import kotlin.ResultKt;

public final class PrefetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadManager $automation;
    public final MessageRecord $song;
    public int label;

    public PrefetchTask(DownloadManager downloadManager, MessageRecord messageRecord, Continuation continuation) {
        super(2, continuation);
        this.$automation = downloadManager;
        this.$song = messageRecord;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrefetchTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrefetchTask(this.$automation, this.$song, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons disabled = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                ResultKt.throwOnFailure(obj);
            } else if (i != 2) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            // The pause runs first, so a cancellation during it prevents the lookup and the fetch
            // entirely.
            if (DelayKt.delay(120L, this) == disabled) {
                return disabled;
            }
        }
        DownloadManager downloadManager = this.$automation;
        SongDao songDao = (SongDao) downloadManager.scope;
        int i2 = this.$song.id;
        // Looks the row up again by id so the fetch uses its stored fields rather than the
        // captured copy; null means the row is gone.
        MessageRecord messageRecord = songDao.getSongById(i2);
        if (messageRecord != null) {
            Priority priority = Priority.PAUSED;
            long j = messageRecord.firstSeenAt;
            Long l = new Long(j);
            long j2 = messageRecord.lastSeenAt;
            Long l2 = new Long(j2);
            // Passed as 0.0 along with two null arguments; only the song, priority and times come
            // from the row.
            Double d = new Double(0.0d);
            this.label = 2;
            if (downloadManager.fetchFile(messageRecord, priority, l, l2, d, null, null, this) == disabled) {
                return disabled;
            }
        }
        return Unit.INSTANCE;
    }
}
