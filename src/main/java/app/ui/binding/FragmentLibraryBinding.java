/*
 * Binds the library screen by nested lookups with ViewBindings.findChildViewById under a
 * LinearLayout root. All six ids must resolve. The load_error and loading views are handed to
 * ErrorStateBinding.bind and LoadingBinding.bind to build nested bindings. When a view is missing,
 * id still holds its value and the NullPointerException names it.
 */
package app.ui.binding;

import com.work.media.tune.player.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final LoadingBinding footerState;

  @NonNull
  public final RecyclerView libraryRecycler;

  @NonNull
  public final TextView titleText;

  public FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull ErrorStateBinding errorState,
      @NonNull LoadingBinding footerState, @NonNull RecyclerView libraryRecycler,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.errorState = errorState;
    this.footerState = footerState;
    this.libraryRecycler = libraryRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    int id = R.id.back;
    // The view under R.id.back is the one stored as emptyIcon, and the empty_text view becomes
    // emptyText.
    ImageView back = ViewBindings.findChildViewById(rootView, id);
    if (back != null) {
      id = R.id.empty_text;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty != null) {
        id = R.id.load_error;
        // These two are kept as plain Views; any casts of their children happen inside the nested
        // bind calls, and ErrorStateBinding.bind can itself throw when its retry child is absent.
        View error = ViewBindings.findChildViewById(rootView, id);
        if (error != null) {
          id = R.id.loading;
          View loading = ViewBindings.findChildViewById(rootView, id);
          if (loading != null) {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv != null) {
              id = R.id.title;
              TextView title = ViewBindings.findChildViewById(rootView, id);
              if (title != null) {
                // The nested bind calls run only after all six ids are found, so an error inside
                // them is thrown from there and not from the message below.
                return new FragmentLibraryBinding((LinearLayout) rootView, back, empty,
                    ErrorStateBinding.bind(error), LoadingBinding.bind(loading), rv, title);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
