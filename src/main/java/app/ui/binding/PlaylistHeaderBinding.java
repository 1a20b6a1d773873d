/*
 * Pairs a FrameLayout root with its RecyclerView and header TextView. The constructor only stores
 * the three references, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView itemList;

  public final TextView headerText;

  public PlaylistHeaderBinding(FrameLayout rootView, RecyclerView itemList, TextView headerText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.headerText = headerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
