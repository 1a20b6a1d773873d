package app.ui.me

import albums.AlbumHolder
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.session.Credentials
import app.ui.binding.FragmentAccountBinding
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.music.player.mega.page.main.MainActivity
import util.PlayerUtils

// The names the Me page's helpers (MeUpdateAction, MeClickListener) give the account card's views (item_ytb_login_layout),
// the account's details, and the Glide and tab calls they make.

/** R.id.view_to_login: the sign-in prompt. */
internal val FragmentAccountBinding.loginPrompt: View get() = viewToLogin

/** R.id.view_user_content: the account panel. */
internal val FragmentAccountBinding.accountPanel: View get() = viewUserContent

/** R.id.user_name */
internal val FragmentAccountBinding.nameText: TextView get() = userNameText

/** R.id.user_email */
internal val FragmentAccountBinding.emailText: TextView get() = userEmailText

/** R.id.user_avatar */
internal val FragmentAccountBinding.avatarImage: ImageView get() = userAvatar

/** R.id.mix_account_loading: shown while the account is being loaded. */
internal val FragmentAccountBinding.invalidStateView: View get() = mixAccountLoadingIcon

/** R.id.retry: shown when the sign-in has to be done again. */
internal val FragmentAccountBinding.draftView: View get() = retryText

/** R.id.user_bg_image */
internal val FragmentAccountBinding.backgroundImage: ImageView get() = userBgImage

/** The account's name ([Credentials.primary]). */
internal val Credentials.displayName: String get() = primary

/** The account's e-mail ([Credentials.secondary]). */
internal val Credentials.email: String get() = secondary

/** The account's photo address ([Credentials.tertiary]). */
internal val Credentials.avatarUrl: String get() = tertiary

/** Applies [transformation] to the bitmap, required or only where it applies (BaseRequestOptions' own form is not public). */
internal fun RequestOptions.transform(transformation: Transformation<Bitmap>, required: Boolean): RequestOptions =
    if (required) transform(transformation) else optionalTransform(transformation)

/** Shows the tab [tab] of the bottom navigation; [animate] is not used (the bottom navigation switches at once). */
internal fun MainActivity.select(animate: Boolean, tab: AlbumHolder) {
    // Setting selectedItemId goes through the bottom navigation's own item-selected handling, as a
    // tap would, so the tab's page is shown by that handling.
    MainActivity.bindingOf(this).bottomNavigation.selectedItemId = tab.pageId
}

/** A listening time as the Me page shows it ([PlayerUtils.formatDuration]). */
internal fun PlayerUtils.format(duration: Long): String = formatDuration(duration)
