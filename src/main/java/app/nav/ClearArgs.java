package app.nav;

import androidx.navigation.NavDirections;


import strings.StringDecoder;

import android.os.Bundle;

import com.work.media.tune.player.R;

public final class ClearArgs implements NavDirections {
    public final int artistId;

    public ClearArgs(int i) {
        this.artistId = i;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("song_id", this.artistId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_mix_home_to_song_list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearArgs)) {
            return false;
        }
        return this.artistId == ((ClearArgs) obj).artistId;
    }

    @Override
    public final int hashCode() {
        return this.artistId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.append(this.artistId).append(')').toString();
    }
}
