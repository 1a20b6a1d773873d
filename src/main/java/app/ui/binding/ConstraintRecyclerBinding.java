/*
 * Wraps a ConstraintLayout-rooted layout that holds a RecyclerView and an empty-state TextView,
 * and keeps a variant number supplied by the caller alongside the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView itemList;

  public final TextView emptyText;

  // Layout variant tag; every variant shares the same root.
  public final int kind;

  public ConstraintRecyclerBinding(ConstraintLayout rootLayout, RecyclerView itemList,
      TextView emptyText, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.emptyText = emptyText;}

  @Override
  public final View getRoot() {
    // Every kind value falls to the default branch, so the same ConstraintLayout is returned
    // whatever number was passed in.
    switch (kind) {
      default:
        return rootLayout;
    }
  }
}
