package app.playlist;

import HfNtyF.DqY;
import HfNtyF.vSsw9;

import d1tZYzG.DQF;

import java.util.ArrayList;

import strings.StringDecoder;

public final class ListSync extends Izv.qIC implements oIblt.z {
    public final ArrayList items;
    public final PlaylistViewModel owner;
    public int state;

    public ListSync(PlaylistViewModel playlistViewModel, ArrayList arrayList, Iul.Kmh completion) {
        this.owner = playlistViewModel;
        this.items = arrayList;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        return new ListSync(this.owner, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListSync) create((DqY) scope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        int i = this.state;
        DQF unit = DQF.UMBI2x7S;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
            PlaylistViewModel playlistViewModel = this.owner;
            TrackRepository repository = playlistViewModel.repository;
            this.state = 1;
            repository.getClass();
            if (zIH3vV7.vSsw9.q3Mve(this, vSsw9.Zqdyt, new ShufflePlaylistJob(repository, this.items, null)) == coroutineSingletons) {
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
