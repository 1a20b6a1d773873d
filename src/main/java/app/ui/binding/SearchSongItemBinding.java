/*
 * Inflates item_search_song_one under a given parent without attaching it, checks that its image
 * and rv_search_song_list children exist, and returns a binding with kind 1. The image must be
 * present, but only the RecyclerView is stored.
 */
package app.ui.binding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.work.media.tune.player.R;

public final class SearchSongItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView songList;

  // Layout variant tag; every variant shares the same root.
  public final int kind;

  public SearchSongItemBinding(ConstraintLayout rootLayout, RecyclerView songList, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.songList = songList;}

  // Throws when a required child view is missing from the inflated layout.
  public static SearchSongItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_search_song_one, parent, false);
    // id is set to each child's id before its lookup, so the exception built below ends with the
    // resource name of the first missing child.
    int id = R.id.image;
    ImageView image = com.facebook.appevents.vD.IP63(R.id.image, view);
    if (image != null) {
      id = R.id.rv_search_song_list;
      RecyclerView rvSearchSongList = com.facebook.appevents.vD.IP63(R.id.rv_search_song_list, view);
      if (rvSearchSongList != null) {
        // Casting the inflated view requires the root of the layout to be a ConstraintLayout.
        return new SearchSongItemBinding((ConstraintLayout) view, rvSearchSongList, 1);
      }
    }
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      default:
        return rootLayout;
    }
  }
}
