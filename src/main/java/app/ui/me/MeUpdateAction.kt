/*
 * Applies one kind of update to a MeFragment's views, chosen by fromAction. Mode 0 takes a
 * SessionState, shows or hides each account view for that state, and loads the avatar and the
 * background image with Glide. Mode 1 formats a Long into the label. Any other mode only checks
 * that the argument is a List and notifies the fragment through onListChanged. Each mode casts its
 * argument to the type it expects, so a wrong type fails at the cast.
 */
package app.ui.me

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import app.ui.binding.PlayerScreenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.music.player.mega.page.fragment.user.MeFragment
import com.work.media.tune.player.R
import util.PlayerUtils
import functions.Action
import imaging.ImageOptions
import kotlin.jvm.internal.Lambda
import app.session.SignInExpired
import app.session.InvalidState
import app.session.LoggedIn
import app.session.LoggedOutState
import app.session.SessionState
import app.session.SessionStore
import signatures.ResourceSignature
import signatures.StringKey
import signatures.VersionSignatures
import strings.StringDecoder
import transforms.CacheKey
import java.util.UUID

class MeUpdateAction(meFragment: MeFragment, fromAction: Int) : Lambda<Any>(1), Action {
    val fromAction: Int
    val meFragment: MeFragment

    init {
        this.fromAction = fromAction
        this.meFragment = meFragment
    }

    /**
     * Always returns Unit; the result exists only to satisfy the function type.
     */
    override fun invoke(t: Any?): Any {
        when (fromAction) {
            0 -> {
                t as SessionState

                // Visibility per state: loginPrompt shows only when logged out, and accountPanel
                // for every other state. nameText, emailText and avatarImage show only when
                // LoggedIn, invalidStateView only for InvalidState, and draftView only for
                // SignInExpired. For example, SignInExpired shows accountPanel and draftView.
                MeFragment.bindingOf(meFragment).sectionBinding.loginPrompt.visibility =
                        if (t == LoggedOutState) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.accountPanel.visibility =
                        if (t != LoggedOutState) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.nameText.visibility =
                        if (t is LoggedIn) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.emailText.visibility =
                        if (t is LoggedIn) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.avatarImage.visibility =
                        if (t is LoggedIn) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.invalidStateView.visibility =
                        if (t == InvalidState) View.VISIBLE
                        else View.GONE

                (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.draftView.visibility =
                        if (t == SignInExpired) View.VISIBLE
                        else View.GONE

                // The avatar is loaded into the avatar view only for a LoggedIn state, the only
                // state in which that view is visible.
                if (t is LoggedIn) {
                    val credentials = t.credentials
                    (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.nameText.text = credentials.displayName
                    (meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.emailText.text = credentials.email
                    val context = meFragment.requireContext()
                    val builder = Glide.with(context).load(credentials.avatarUrl)
                    val options = ImageOptions()
                    val crop = CenterCrop()
                    val radius = meFragment.resources.getDimensionPixelSize(R.dimen.mix_user_avatar_radius)
                    // Center crop runs before rounding, so the corner radius, taken from a
                    // dimension resource, is applied to the already cropped square.
                    val transforms = arrayOf(crop, RoundedCorners(radius))
                    builder.apply(options.transform(MultiTransformation(*transforms), true))
                            .into((meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.avatarImage)
                }

                // The InvalidState background is a themed local drawable. Any other state loads
                // the saved avatar string instead.
                if (t == InvalidState) {
                    val context = meFragment.requireContext()
                    val manager = Glide.with(context)
                    val resource: Int = R.drawable.ic_mix_load_user_msg
                    val builder = manager.asDrawable()
                    val loaded = builder.load(resource)
                    val builderContext = context
                    val themed = loaded.theme(builderContext.theme)
                    val cache = VersionSignatures.cache
                    val packageName = builderContext.packageName
                    val versions = VersionSignatures.cache
                    // Signature key: app version code, or a random id when the package cannot be resolved
                    var key = versions[packageName] as CacheKey?
                    if (key == null) {
                        var packageInfo: PackageInfo?
                        try {
                            packageInfo = builderContext.packageManager.getPackageInfo(builderContext.packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.packageName, e)
                            packageInfo = null
                        }
                        val version = if (packageInfo != null) packageInfo.versionCode.toString()
                                else UUID.randomUUID().toString()
                        key = StringKey(version)
                        // putIfAbsent lets a concurrent caller win the race; its key is adopted so
                        // every load for this package uses the same signature.
                        val existing = versions.putIfAbsent(packageName, key) as CacheKey?
                        if (existing != null) {
                            key = existing
                        }
                    }
                    // Keeps the night-mode bits of uiMode and pairs them with the version key, so
                    // light and dark variants of the drawable are cached separately.
                    val nightMode = builderContext.resources.configuration.uiMode and 0x30
                    themed.signature(ResourceSignature(nightMode, key))
                            .into((meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.backgroundImage)
                } else {
                    val context = meFragment.requireContext()
                    val manager = Glide.with(context)
                    val store = meFragment.sessionStore
                    val key = SessionStore.KEY_AVATAR
                    // Reads the stored avatar under SessionStore.KEY_AVATAR. The error and
                    // fallback drawables are the same, so a failed or absent image shows the
                    // default background.
                    val saved = store.storage.decodeString(key, "")
                    manager.load(saved ?: "")
                            .error(R.mipmap.ic_me_login_bg)
                            .fallback(R.mipmap.ic_me_login_bg)
                            .into((meFragment.viewBinding() as PlayerScreenBinding).sectionBinding.backgroundImage)
                }
            }
            // The Long is formatted by PlayerUtils.format and shown in the label.
            1 -> MeFragment.bindingOf(meFragment).label.text = PlayerUtils.format(t as Long)
            else -> {
                // The cast fails for any argument that is not a List, before the fragment is
                // notified.
                t as List<*>
                val marker = MeFragment.marker
                meFragment.onListChanged()
            }
        }
        return Unit
    }
}
