/*
 * Holds a FrameLayout root, the RecyclerView inside it and a title TextView, all supplied through
 * the constructor. getRoot returns the root so the holder fits the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public RecyclerHeaderBinding(FrameLayout rootView, RecyclerView recyclerView,
      TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
