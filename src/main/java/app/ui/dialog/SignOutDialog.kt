/*
 * Builds the sign-out confirmation dialog and wires its two buttons. onCreate hands off to
 * inflateContent. That method inflates dialog_ytb_sign_out, looks up btn_cancel and btn_sign_out,
 * and wraps them with the root FrameLayout in an EmptyStateBinding. It then sets that binding's
 * root as the content view and attaches SignOutClickListener kind 0 to cancel and kind 1 to
 * sign-out. The listener passed to the constructor is exposed as both listener and onConfirm.
 */
package app.ui.dialog

import android.app.Dialog as BaseDialog
import android.view.View
import app.callback.Callback
import strings.StringDecoder

internal class SignOutDialog(
    context: android.content.Context,
    listener: app.dispatch.FragmentInitializer
) : BaseDialog(context, com.work.media.tune.player.R.style.MegaPlayerDialogStyle) {

    val listener: Callback = listener

    /** What the sign-out button runs (SignOutClickListener). */
    val onConfirm: Callback get() = listener
    lateinit var binding: androidx.viewbinding.ViewBinding

    fun inflateContent(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        val view = getLayoutInflater().inflate(
            com.work.media.tune.player.R.layout.dialog_ytb_sign_out, null as android.view.ViewGroup?, false
        )
        // missingId always holds the id currently being looked up. If either lookup gives null,
        // the exception below names that resource.
        var missingId = com.work.media.tune.player.R.id.btn_cancel
        val cancelButton = com.facebook.appevents.vD.IP63(com.work.media.tune.player.R.id.btn_cancel, view) as android.widget.TextView?
        if (cancelButton != null) {
            missingId = com.work.media.tune.player.R.id.btn_sign_out
            val signOutButton = com.facebook.appevents.vD.IP63(com.work.media.tune.player.R.id.btn_sign_out, view) as android.widget.TextView?
            if (signOutButton != null) {
                val newBinding = app.ui.binding.EmptyStateBinding(view as android.widget.FrameLayout, cancelButton, signOutButton)
                this.binding = newBinding
                setContentView(binding.getRoot())
                val cancelBinding = binding as app.ui.binding.EmptyStateBinding
                val cancelListener = app.ui.dialog.SignOutClickListener(this, 0)
                // titleView holds the cancel button and subtitleView holds the sign-out button,
                // following the constructor argument order above.
                cancelBinding.titleView.setOnClickListener(cancelListener)
                val signOutBinding = binding as app.ui.binding.EmptyStateBinding
                val signOutListener = app.ui.dialog.SignOutClickListener(this, 1)
                signOutBinding.subtitleView.setOnClickListener(signOutListener)
                return
            }
        }
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    public override fun onCreate(bundle: android.os.Bundle?) {
        inflateContent(bundle)
    }
}
