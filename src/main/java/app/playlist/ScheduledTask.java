/*
 * Coroutine body for a single record. State 0 calls the static DatabaseProvider.refresh with the
 * record and Priority.DEFAULT, state 1 is the resumption after refresh suspended, and any other
 * state throws IllegalStateException.
 */
package app.playlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.data.refresh.DatabaseProvider;

import app.model2.MessageRecord;

import downloads.Priority;

import strings.StringDecoder;

/** Resets a song's download ({@link DatabaseProvider#refresh} to not downloaded), launched from the song's actions. */
public final class ScheduledTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    /**
     * create() passes this same record to each new instance, so every run refreshes the same
     * object.
     */
    public final MessageRecord item;

    public ScheduledTask(MessageRecord item, Continuation completion) {
        super(2, completion);
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScheduledTask(this.item, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScheduledTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            // The instance is read only for the getClass() check below, which throws
            // NullPointerException if DatabaseProvider.instance is null; refresh itself is called
            // statically.
            DatabaseProvider database = DatabaseProvider.instance;
            Priority priority = Priority.DEFAULT;
            // State becomes 1 before the call, so a resumption after suspension skips straight to
            // the result check.
            this.state = 1;
            database.getClass();
            // The value refresh returns is not used unless it signals suspension; otherwise the
            // body completes with Unit.
            if (DatabaseProvider.refresh(this.item, priority, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        return Unit.INSTANCE;
    }
}
