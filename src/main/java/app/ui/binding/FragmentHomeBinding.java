/*
 * Holds a FrameLayout root with a ConstraintLayout header and a RecyclerView feed, and getRoot
 * returns that root. There is no lookup method here, so callers build the binding through the
 * constructor with views they have already found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView feedRecycler;

  public FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView feedRecycler) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.feedRecycler = feedRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
