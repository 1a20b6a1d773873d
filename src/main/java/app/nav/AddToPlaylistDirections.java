/*
 * Describes a navigation action that carries one song id. getArguments builds a new Bundle on each
 * call, with the id under "song_id". equals and hashCode depend only on that id, so two objects
 * made with the same id compare as equal.
 */
package app.nav;

import androidx.navigation.NavDirections;


import strings.StringDecoder;

import android.os.Bundle;

import com.work.media.tune.player.R;

public final class AddToPlaylistDirections implements NavDirections {
    public final int songId;

    public AddToPlaylistDirections(int i) {
        this.songId = i;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("song_id", this.songId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The action id is fixed and does not depend on songId.
        return R.id.action_mix_home_to_song_list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddToPlaylistDirections)) {
            return false;
        }
        return this.songId == ((AddToPlaylistDirections) obj).songId;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals: equal ids always give
        // equal hashes.
        return this.songId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix comes from StringDecoder. The id and a closing parenthesis follow it, so an
        // id of 7 ends the text with "7)".
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.append(this.songId).append(')').toString();
    }
}
