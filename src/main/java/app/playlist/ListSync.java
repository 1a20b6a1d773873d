/*
 * Coroutine body that switches to the IO dispatcher and runs a ShufflePlaylistJob for the owning
 * view model's repository and a given list, suspending the caller until that job finishes. State 0
 * starts the switch, state 1 is the resumption once withContext returns, and any other state
 * throws IllegalStateException.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import strings.StringDecoder;

public final class ListSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list reference is passed to ShufflePlaylistJob as is, and create() hands the same
     * reference to each new instance.
     */
    public final ArrayList items;
    public final PlaylistViewModel owner;
    public int state;

    public ListSync(PlaylistViewModel playlistViewModel, ArrayList arrayList, Continuation completion) {
        super(2, completion);
        this.owner = playlistViewModel;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ListSync(this.owner, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListSync) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
            // State becomes 1 before withContext, so a resumption only checks the result and does
            // not launch the job a second time.
            this.state = 1;
            // getClass() makes a null repository fail with NullPointerException before any work is
            // sent to the IO dispatcher.
            repository.getClass();
            // Only the suspension marker is checked; the job's result value is not used, and the
            // body ends with Unit.
            if (BuildersKt.withContext(Dispatchers.getIO(), new ShufflePlaylistJob(repository, this.items, null), this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            com.facebook.appevents.vD.D2kLTG(result);
        }
        return unit;
    }
}
