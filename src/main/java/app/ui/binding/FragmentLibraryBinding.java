package app.ui.binding;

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

}
