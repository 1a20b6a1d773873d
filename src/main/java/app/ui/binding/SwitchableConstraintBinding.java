/*
 * One class stands for several row layouts whose roots differ in type. It stores the root as a
 * ViewGroup plus a kind number that says how to cast it. Four constructors accept the same three
 * child references in different orders and with different static types; the last one fixes kind at
 * 3, and the others take it from the caller. getRoot picks the cast from kind, and rootConstraint
 * returns the root as a ConstraintLayout for the variants that have one.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchableConstraintBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup rootView;

  // Layout variant: 1 has a LinearLayout root, 0, 2 and 3 a ConstraintLayout root,
  // any other a FrameLayout root.
  public final int kind;

  public final View dividerView;

  public final TextView titleText;

  public final View iconImage;

  /**
   * kind is not checked against the real class of rootView, so a mismatch shows up only later, as
   * a ClassCastException in getRoot.
   */
  public SwitchableConstraintBinding(ViewGroup rootView, ImageView dividerView, TextView titleText,
      View iconImage, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.iconImage = iconImage;}

  public SwitchableConstraintBinding(ViewGroup rootView, TextView titleText, View iconImage,
      View dividerView, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
  }

  /** A search song row (item_search_songs_detail, SongListAdapter): its image, its artists line, its title. */
  public SwitchableConstraintBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText,
      TextView dividerView, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  public SwitchableConstraintBinding(ConstraintLayout rootView, AppCompatImageView iconImage,
      TextView titleText, TextView dividerView) {
    this.kind = 3;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    // For example, kind 1 casts to LinearLayout, while kind 5 falls to the default branch and
    // casts to FrameLayout.
    switch (kind) {
      case 0:
        return rootConstraint();
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return rootConstraint();
      case 3:
        return rootConstraint();
      default:
        return (FrameLayout) rootView;
    }
  }

  public final ConstraintLayout rootConstraint() {
    // Every branch performs the same cast, so calling this when the root is not a ConstraintLayout
    // throws ClassCastException.
    switch (kind) {
      case 0:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
