/*
 * Coroutine body that shuffles the queue of the owning view model's repository on the IO
 * dispatcher. The outer body switches context with withContext and suspends until the nested
 * ShuffleQueueBlock finishes. That block in turn calls shuffleQueue on a new ShuffleQueueCoroutine
 * wrapping the same repository. Both levels use the same two-state pattern: state 0 makes the
 * call, state 1 resumes after it, and any other state throws IllegalStateException.
 */
package app.playlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import strings.StringDecoder;

public final class RepositoryRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public int state;
    public final PlaylistViewModel owner;

    public RepositoryRefresh(PlaylistViewModel playlistViewModel, Continuation completion) {
        super(2, completion);
        this.owner = playlistViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RepositoryRefresh(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RepositoryRefresh) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        Unit unit = Unit.INSTANCE;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            PlaylistViewModel playlistViewModel = this.owner;
            TrackRepository repository = playlistViewModel.repository;
            // State becomes 1 before withContext, so the resumption goes to the branch that only
            // checks the result.
            this.state = 1;
            // getClass() throws NullPointerException here if the view model's repository is null,
            // before any switch to IO.
            repository.getClass();
            if (BuildersKt.withContext(Dispatchers.getIO(), new ShuffleQueueBlock(repository, null), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        return unit;
    }

    /** The withContext(IO) block: {@link ShuffleQueueCoroutine#shuffleQueue} on the repository. */
    static final class ShuffleQueueBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        final TrackRepository repository;
        int state;

        /**
         * RepositoryRefresh builds this block with a null completion; the running copy comes from
         * create(), which keeps the repository and attaches the caller's continuation.
         */
        ShuffleQueueBlock(TrackRepository repository, Continuation completion) {
            super(2, completion);
            this.repository = repository;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new ShuffleQueueBlock(this.repository, completion);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((ShuffleQueueBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (this.state == 0) {
                // throwOnFailure rethrows the exception held in a failed Result, so a failure
                // delivered on entry stops the block before shuffleQueue runs.
                ResultKt.throwOnFailure(result);
                this.state = 1;
                // A fresh ShuffleQueueCoroutine is built for each run; only COROUTINE_SUSPENDED is
                // passed up, and any other return value is dropped in favour of Unit.
                if (new ShuffleQueueCoroutine(this.repository).shuffleQueue(this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } else if (this.state != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            } else {
                // State 1 means shuffleQueue suspended and has now resumed; a failed result from
                // it is rethrown here.
                ResultKt.throwOnFailure(result);
            }
            return Unit.INSTANCE;
        }
    }
}
