/*
 * Holds a section layout's ConstraintLayout root, an items RecyclerView, and header and footer
 * texts. The two constructors differ only by a trailing int and set variant to 0 or 1. getRoot
 * returns the same root for either value.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSectionBinding implements ViewBinding {
  // 0 or 1, depending on which constructor created this binding
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  public ItemSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView footerText,
      @NonNull TextView headerText) {
    this.variant = 0;
    this.rootView = rootView;
    this.itemsRecycler = itemsRecycler;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    int variant = this.variant;
    ConstraintLayout rootView = this.rootView;
    // The switch has only a default branch, so every variant returns rootView.
    switch (variant) {
      default:
        return rootView;
    }
  }

  /**
   * The flag argument is never read: passing any int selects this overload, which records variant
   * 1.
   */
  public ItemSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView footerText,
      @NonNull TextView headerText, int flag) {
    this.variant = 1;
    this.rootView = rootView;
    this.itemsRecycler = itemsRecycler;
    this.footerText = footerText;
    this.headerText = headerText;
  }

}
