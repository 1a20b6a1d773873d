/*
 * A base for bottom sheets whose binding exists only between onCreateView and onDestroyView.
 * Subclasses inflate in createViewHolder and fill in views in bind, which runs after the binding
 * is stored, so bind can read binding.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a view binding: [createViewHolder] inflates it, [bind] fills it in.
 */
abstract class BindingItem<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var viewBinding: VB? = null

    /** The sheet's binding, while its view exists. */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("binding used outside the view's lifetime")

    abstract fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): VB

    abstract fun bind(inflater: LayoutInflater)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createViewHolder always gets a non-null parent, and a new FrameLayout stands in when the
        // container is null.
        val created = createViewHolder(inflater, container ?: FrameLayout(inflater.context))
        viewBinding = created
        bind(inflater)
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes later reads of binding throw instead of reaching a
        // destroyed view.
        viewBinding = null
    }
}
