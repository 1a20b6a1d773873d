/*
 * Binds the rows of three list layouts, live music, live video and favorite video, into one shape
 * with an avatar, a name, a second text and an image under a ConstraintLayout root. Each inflate
 * method inflates its layout against parent without attaching it. It then passes four ids in turn,
 * with the root, to vD.IP63 and requires each result to be non-null, otherwise throwing a
 * NullPointerException whose message ends with the failing id's resource name. variant records the
 * source: 1 for live music through the five-argument constructor, 2 for video and 3 for favorite
 * video.
 */
package app.ui.binding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.work.media.tune.player.R;

public final class MediaItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView avatarView;
    public final ConstraintLayout rootLayout;
    public final TextView artistView;
    public final ImageView playButton;
    public final TextView nameView;
    // tells which layout this binding was inflated from
    public final int variant;

    public MediaItemBinding(ConstraintLayout rootLayout,
                            TextView artistText,
                            ImageView avatarImage,
                            TextView nameText,
                            ImageView playImage,
                            int classId) {
        // classId is stored as given; inflateVideoItem passes 2 and inflateFavoriteVideo passes 3.
        variant = classId;
        this.rootLayout = rootLayout;
        artistView = artistText;
        avatarView = avatarImage;
        nameView = nameText;
        playButton = playImage;
    }

    public static MediaItemBinding inflateLiveMusic(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout params for the inflated root; the row is returned
        // unattached, for the caller to add.
        View rootView = inflater.inflate(R.layout.item_live_music_of_songs, parent, false);
        // id tracks the lookup in progress so that the exception reports it; e.g. with avatar and
        // desc present but menu absent, the message ends with the name of R.id.menu.
        int id = R.id.avatar;
        ImageView avatarImage = (ImageView) com.facebook.appevents.vD.IP63(R.id.avatar, rootView);
        if (avatarImage != null) {
            id = R.id.desc;
            TextView descText = (TextView) com.facebook.appevents.vD.IP63(R.id.desc, rootView);
            if (descText != null) {
                id = R.id.menu;
                ImageView menuImage = (ImageView) com.facebook.appevents.vD.IP63(R.id.menu, rootView);
                if (menuImage != null) {
                    id = R.id.name;
                    TextView nameText = (TextView) com.facebook.appevents.vD.IP63(R.id.name, rootView);
                    if (nameText != null) {
                        // Goes to the five-argument constructor, which stores desc in artistView
                        // and menu in playButton.
                        return new MediaItemBinding((ConstraintLayout) rootView, avatarImage, descText, menuImage, nameText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(missingId));
    }

    public static MediaItemBinding inflateVideoItem(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_live_video_item, parent, false);
        int id = R.id.artist;
        TextView artistText = (TextView) com.facebook.appevents.vD.IP63(R.id.artist, rootView);
        if (artistText != null) {
            id = R.id.avatar;
            ImageView avatarImage = (ImageView) com.facebook.appevents.vD.IP63(R.id.avatar, rootView);
            if (avatarImage != null) {
                id = R.id.name;
                TextView nameText = (TextView) com.facebook.appevents.vD.IP63(R.id.name, rootView);
                if (nameText != null) {
                    id = R.id.play;
                    ImageView playButton = (ImageView) com.facebook.appevents.vD.IP63(R.id.play, rootView);
                    if (playButton != null) {
                        // Arguments follow the six-argument constructor's order, artist first, so
                        // each view lands in the field of the same role.
                        return new MediaItemBinding((ConstraintLayout) rootView, artistText, avatarImage, nameText, playButton, 2);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(missingId));
    }

    public static MediaItemBinding inflateFavoriteVideo(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_mix_favorite_video, parent, false);
        int id = R.id.artist;
        TextView artistText = (TextView) com.facebook.appevents.vD.IP63(R.id.artist, rootView);
        if (artistText != null) {
            id = R.id.avatar;
            ImageView avatarImage = (ImageView) com.facebook.appevents.vD.IP63(R.id.avatar, rootView);
            if (avatarImage != null) {
                id = R.id.name;
                TextView nameText = (TextView) com.facebook.appevents.vD.IP63(R.id.name, rootView);
                if (nameText != null) {
                    id = R.id.play;
                    ImageView playButton = (ImageView) com.facebook.appevents.vD.IP63(R.id.play, rootView);
                    if (playButton != null) {
                        // Same lookups as inflateVideoItem against a different layout; only the
                        // layout and the variant 3 differ.
                        return new MediaItemBinding((ConstraintLayout) rootView, artistText, avatarImage, nameText, playButton, 3);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Every variant shares one root field, so the switch falls to default and returns
        // rootLayout.
        switch (this.variant) {
            default:
                return rootLayout;
        }
    }

    public MediaItemBinding(ConstraintLayout rootLayout,
                            ImageView imageAvatar,
                            TextView descText,
                            ImageView menuImage,
                            TextView nameText) {
        // Fixed at 1, the value that marks a row from item_live_music_of_songs.
        variant = 1;
        this.rootLayout = rootLayout;
        avatarView = imageAvatar;
        artistView = descText;
        // playButton holds the menu image here, so code treating it as a play control gets the
        // menu view for variant 1.
        playButton = menuImage;
        nameView = nameText;
    }
}
