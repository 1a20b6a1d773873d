/*
 * Wraps a retry view and its root container. bind looks up R.id.retry and throws a
 * NullPointerException ending with the resource name when that lookup yields null. Otherwise it
 * stores variant 1 with the root cast to LinearLayout, and getRoot and rootLayout cast the stored
 * ViewGroup according to variant.
 */
package app.ui.binding;

import strings.StringDecoder;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.work.media.tune.player.R;

public final class ErrorStateBinding implements ViewBinding {
  // Selects the root layout type: 0 and 1 use a LinearLayout, others a RelativeLayout
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View retryButton;

  public ErrorStateBinding(int variant, @NonNull View retryButton, @NonNull ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and reach the shared error path,
    // with id still holding the resource that was missing.
    missingId: {
      id = R.id.retry;
      TextView retryButton = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (retryButton == null) {
        break missingId;
      }

      return new ErrorStateBinding(1, retryButton, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(new byte[]{},
        new byte[]{}).concat(missingId));
  }

  /**
   * Both branches cast to LinearLayout, so callers may use this only when rootView really is a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout() {
    int variant = this.variant;
    ViewGroup group = rootView;
    switch (variant) {
      case 0:
        return (LinearLayout) group;
      default:
        return (LinearLayout) group;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout();
      case 1:
        return rootLayout();
      default:
        return (RelativeLayout) rootView;
    }
  }
}
