/*
 * Gives the song detail bottom sheet's views as fields: the cover image, the song and singer
 * names, a like check box, LinearLayout entries for play next, add, download, singer, album, share
 * and delete, and a cancel text. inflate builds the tree from
 * layout_music_detail_bottom_sheet_dialog and hands it to bind. bind casts the root and calls the
 * constructor, which looks each child up by id.
 */
package com.work.media.tune.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.work.media.tune.player.R;

/** View binding of layout/layout_music_detail_bottom_sheet_dialog.xml (written by hand: the build generates no view bindings). */
public final class LayoutMusicDetailBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView singerName;

  @NonNull
  public final LinearLayout layoutLike;

  /**
   * The like state is a CheckBox, so it holds its own checked or unchecked value apart from the
   * layoutLike row around it.
   */
  @NonNull
  public final CheckBox isLike;

  @NonNull
  public final LinearLayout layoutPlayNext;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final LinearLayout layoutSinger;

  @NonNull
  public final TextView singerName2;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final TextView cancel;

  /**
   * Fifteen lookups run here, one per public field, all under the root. Each field follows its
   * snake_case id; for example, R.id.singer_name2 becomes singerName2.
   */
  private LayoutMusicDetailBottomSheetDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.image = (ImageView) rootView.findViewById(R.id.image);
    this.musicName = (TextView) rootView.findViewById(R.id.music_name);
    this.singerName = (TextView) rootView.findViewById(R.id.singer_name);
    this.layoutLike = (LinearLayout) rootView.findViewById(R.id.layout_like);
    this.isLike = (CheckBox) rootView.findViewById(R.id.is_like);
    this.layoutPlayNext = (LinearLayout) rootView.findViewById(R.id.layout_play_next);
    this.layoutAdd = (LinearLayout) rootView.findViewById(R.id.layout_add);
    this.layoutDownload = (LinearLayout) rootView.findViewById(R.id.layout_download);
    this.layoutSinger = (LinearLayout) rootView.findViewById(R.id.layout_singer);
    this.singerName2 = (TextView) rootView.findViewById(R.id.singer_name2);
    this.layoutAlbum = (LinearLayout) rootView.findViewById(R.id.layout_album);
    this.albumName = (TextView) rootView.findViewById(R.id.album_name);
    this.layoutShare = (LinearLayout) rootView.findViewById(R.id.layout_share);
    this.layoutDelete = (LinearLayout) rootView.findViewById(R.id.layout_delete);
    this.cancel = (TextView) rootView.findViewById(R.id.cancel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicDetailBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from
    // that parent. The addView that follows runs only when attachToParent is true, and then it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_music_detail_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicDetailBottomSheetDialogBinding bind(@NonNull View rootView) {
    return new LayoutMusicDetailBottomSheetDialogBinding((LinearLayout) rootView);
  }
}
