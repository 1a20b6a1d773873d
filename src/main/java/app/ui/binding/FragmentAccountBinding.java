/*
 * Binds the account screen. bind tries twelve ids in a fixed order under a FrameLayout root and
 * builds a binding from ten of the found views plus the root. Each step stores its id before
 * checking the result, so when any view is missing the code breaks out of the labelled block and
 * throws a NullPointerException whose message ends with that id's resource name. The avatar icon
 * and the login-now text must exist but are dropped after the check. getRoot returns the root.
 */
package app.ui.binding;

import strings.StringDecoder;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.work.media.tune.player.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView enterYoutubeButton;

  @NonNull
  public final View loginButton;

  @NonNull
  public final AppCompatImageView mixAccountLoadingIcon;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatImageView userBgImage;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ConstraintLayout viewToLogin;

  @NonNull
  public final ConstraintLayout viewUserContent;

  public FragmentAccountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView enterYoutubeButton, @NonNull View loginButton,
      @NonNull AppCompatImageView mixAccountLoadingIcon, @NonNull TextView retryText,
      @NonNull AppCompatImageView userAvatar, @NonNull AppCompatImageView userBgImage,
      @NonNull TextView userEmailText, @NonNull TextView userNameText,
      @NonNull ConstraintLayout viewToLogin, @NonNull ConstraintLayout viewUserContent) {
    this.rootView = rootView;
    this.enterYoutubeButton = enterYoutubeButton;
    this.loginButton = loginButton;
    this.mixAccountLoadingIcon = mixAccountLoadingIcon;
    this.retryText = retryText;
    this.userAvatar = userAvatar;
    this.userBgImage = userBgImage;
    this.userEmailText = userEmailText;
    this.userNameText = userNameText;
    this.viewToLogin = viewToLogin;
    this.viewUserContent = viewUserContent;
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read the last id that
    // was tried.
    int id;
    // Order matters for the error: the first missing id in this sequence is the one reported, and
    // later ids are never looked up.
    missingId: {
      id = R.id.btn_enter_ytb;
      // The cast runs before the null check, so a view of the wrong type under this id throws
      // ClassCastException instead of the missing-view error; a null passes the cast unchanged.
      TextView enterYoutubeButton = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (enterYoutubeButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // loginButton is kept as a plain View, so no cast is applied and any view type under
      // btn_login is accepted.
      View loginButton = com.facebook.appevents.vD.IP63(id, rootView);
      if (loginButton == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding
      id = R.id.image_icon_avatar;
      AppCompatImageView imageIconAvatar =
          (AppCompatImageView) com.facebook.appevents.vD.IP63(id, rootView);
      if (imageIconAvatar == null) {
        break missingId;
      }

      // Like the avatar icon above, the login_now text is checked for presence and then not passed
      // to the constructor.
      id = R.id.login_now;
      TextView loginNow = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.mix_account_loading;
      AppCompatImageView mixAccountLoadingIcon =
          (AppCompatImageView) com.facebook.appevents.vD.IP63(id, rootView);
      if (mixAccountLoadingIcon == null) {
        break missingId;
      }

      // This is the same retry id that ErrorStateBinding.bind looks up; here it must be a TextView
      // and is kept as retryText.
      id = R.id.retry;
      TextView retryText = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AppCompatImageView userAvatar =
          (AppCompatImageView) com.facebook.appevents.vD.IP63(id, rootView);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_bg_image;
      AppCompatImageView userBgImage =
          (AppCompatImageView) com.facebook.appevents.vD.IP63(id, rootView);
      if (userBgImage == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmailText = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (userEmailText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userNameText = (TextView) com.facebook.appevents.vD.IP63(id, rootView);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.view_to_login;
      ConstraintLayout viewToLogin =
          (ConstraintLayout) com.facebook.appevents.vD.IP63(id, rootView);
      if (viewToLogin == null) {
        break missingId;
      }

      id = R.id.view_user_content;
      ConstraintLayout viewUserContent =
          (ConstraintLayout) com.facebook.appevents.vD.IP63(id, rootView);
      if (viewUserContent == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups return non-null; the root cast throws
      // ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentAccountBinding((FrameLayout) rootView, enterYoutubeButton, loginButton,
          mixAccountLoadingIcon, retryText, userAvatar, userBgImage, userEmailText, userNameText,
          viewToLogin, viewUserContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with the resource name, so the exception message always ends
    // with the missing view's name.
    throw new NullPointerException(StringDecoder.decode(new byte[]{},
        new byte[]{}).concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
