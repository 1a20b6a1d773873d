/*
 * Binds a LinearLayout-rooted list layout: bind looks up four child views by resource id and
 * returns a binding holding them, or throws when any of them is absent. The back, title, rv and
 * list_count ids map to iconImage, titleText, itemList and subtitleText, in that order.
 */
package app.ui.binding;

import com.work.media.tune.player.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerTextBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final RecyclerView itemList;

  public final TextView subtitleText;

  public LinearRecyclerTextBinding(LinearLayout rootView, ImageView iconImage, TextView titleText,
      RecyclerView itemList, TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LinearRecyclerTextBinding bind(View rootView) {
    // id is reassigned before each lookup so that, on failure, it names the first view not found.
    // For example, if back and title exist but rv does not, the message reports the rv resource
    // name.
    int id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv != null) {
          id = R.id.list_count;
          TextView count = ViewBindings.findChildViewById(rootView, id);
          if (count != null) {
            // The cast assumes the passed root is a LinearLayout; any other root type throws
            // ClassCastException here, even after all four children were found.
            return new LinearRecyclerTextBinding((LinearLayout) rootView, back, title, rv, count);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
