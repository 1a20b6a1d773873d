package braleNia;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.core.SongDao;

import app.function.SuspendAction;

import app.intrinsics.CoroutineSingletons;

import app.model2.MessageRecord;

import app.scope.Unit;

import app.search.listeners.CoroutineScope;

import strings.StringDecoder;

import app.timer.Delay;

import com.facebook.appevents.vD;

public final class PrefetchTask extends SuspendLambda implements SuspendAction {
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
                vD.D2kLTG(obj);
            } else if (i != 2) {
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                vD.D2kLTG(obj);
                return Unit.INSTANCE;
            }
        } else {
            vD.D2kLTG(obj);
            this.label = 1;
            if (Delay.delay(120L, this) == disabled) {
                return disabled;
            }
        }
        DownloadManager downloadManager = this.$automation;
        SongDao songDao = (SongDao) downloadManager.scope;
        int i2 = this.$song.id;
        MessageRecord messageRecord = songDao.getSongById(i2);
        if (messageRecord != null) {
            Priority priority = Priority.HIGH;
            long j = messageRecord.firstSeenAt;
            Long l = new Long(j);
            long j2 = messageRecord.lastSeenAt;
            Long l2 = new Long(j2);
            Double d = new Double(0.0d);
            this.label = 2;
            if (DownloadManager.fetchFileWithDefaults(downloadManager, messageRecord, priority, l, l2, d, null, null, this, 96) == disabled) {
                return disabled;
            }
        }
        return Unit.INSTANCE;
    }
}
