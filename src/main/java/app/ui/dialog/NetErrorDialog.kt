/*
 * A dialog for a MainActivity whose ok button only dismisses it; its view is inflated with the
 * dialog's own layoutInflater.
 */
package app.ui.dialog

import app.ui.base.BindingDialog
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.databinding.DialogNetErrorBinding

/**
 * 网络错误弹窗
 */
class NetErrorDialog(activity: MainActivity) : BindingDialog<DialogNetErrorBinding>(activity) {

    override fun createView(): DialogNetErrorBinding {
        return DialogNetErrorBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.ok.setOnClickListener { dismiss() }
    }
}
