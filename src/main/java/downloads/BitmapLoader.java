/*
 * Loads a song's image as a bitmap and hands it to a follow-up step on IoDispatcher, falling back
 * to a placeholder step when the load or that step fails. The task is a resumable suspend block:
 * label records where to continue, 0 for a fresh start, 1 after the bitmap step, 2 after the
 * placeholder step. Both follow-up steps receive the same song, action and flag this task was
 * built with.
 */
package downloads;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.dispatch.IoDispatcher;

import app.function.Action;
import app.function.SuspendAction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.launch.Launcher;

import app.model2.MessageRecord;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


import strings.StringDecoder;

import com.facebook.appevents.vD;

import com.music.player.mega.Mega;

import java.util.concurrent.Executor;


public final class BitmapLoader extends SuspendLambda implements SuspendAction {
    public final Action $archive;
    public final boolean $includeBitrate;
    public final MessageRecord $song;
    public int label;

    public BitmapLoader(MessageRecord messageRecord, Continuation continuation, Action suspendAction, boolean z) {
        super(2, continuation);
        this.$song = messageRecord;
        this.$archive = suspendAction;
        this.$includeBitrate = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh copy through create and runs it from label 0, so a
        // started instance's progress is never reused.
        return ((BitmapLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries over the captured song, action and flag; only the continuation changes.
        return new BitmapLoader(this.$song, continuation, this.$archive, this.$includeBitrate);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object withContext;
        CoroutineSingletons disabled = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        MessageRecord messageRecord = this.$song;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any label other than 0, 1 or 2 means the block was resumed in a state it
                    // never sets.
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                vD.D2kLTG(obj);
                return Unit.INSTANCE;
            }
            // A failure delivered on resumption after the bitmap step is caught here, so control
            // drops through to the placeholder step instead of failing the task.
            try {
                vD.D2kLTG(obj);
                return Unit.INSTANCE;
            } catch (Exception unused) {
                // fall back to the placeholder below
            }
        } else {
            vD.D2kLTG(obj);
            try {
                Mega mega = vD.Hb7tS1aD();
                com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(mega);
                manager.getClass();
                com.bumptech.glide.RequestBuilder<Bitmap> apply = manager.asBitmap();
                String str = messageRecord.body;
                // The song's body string is the model Glide loads the image from.
                com.bumptech.glide.RequestBuilder<Bitmap> load = apply.load(str);
                load.getClass();
                com.bumptech.glide.request.FutureTarget<Bitmap> target = load.submit();
                // get blocks the current thread until the image request finishes and throws if it
                // fails, which the catch turns into the placeholder path.
                Object obj2 = target.get();
                Bitmap bitmap = (Bitmap) obj2;
                CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
                CoroutineContext coroutineContext = IoDispatcher.INSTANCE;
                NotificationImageLoader notificationImageLoader = new NotificationImageLoader(bitmap, this.$archive, this.$song, this.$includeBitrate, null);
                // Set before the call so that, if withContext suspends, resumption continues in
                // the label 1 branch.
                this.label = 1;
                // COROUTINE_SUSPENDED is passed straight up so the caller waits; any other return
                // means the step finished without suspending.
                if (Launcher.withContext(this, coroutineContext, notificationImageLoader) == disabled) {
                    return disabled;
                }
                return Unit.INSTANCE;
            } catch (Exception unused) {
                // fall back to the placeholder below
            }
        }
        // Reached when the image load or the bitmap step failed; the fallback step is built with
        // null in its second argument.
        CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getIO();
        CoroutineContext coroutineContext2 = IoDispatcher.INSTANCE;
        PlaceholderViewBuilder placeholderViewBuilder = new PlaceholderViewBuilder(this.$song, null, this.$archive, this.$includeBitrate);
        // With label 2, resumption only checks the result and finishes.
        this.label = 2;
        withContext = Launcher.withContext(this, coroutineContext2, placeholderViewBuilder);
        if (withContext != disabled) {
            return Unit.INSTANCE;
        }
        return disabled;
    }
}
