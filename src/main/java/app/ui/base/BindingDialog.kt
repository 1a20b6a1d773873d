package app.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * A dialog with a view binding: [createView] makes it, [initListeners] wires its buttons.
 */
abstract class BindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {

    /**
     * Created on first read, normally in onCreate. Reading it earlier inflates the view early.
     */
    val binding: VB by lazy { createView() }

    abstract fun createView(): VB

    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Listeners are wired after setContentView, once the views are in the window.
        initListeners()
    }
}
