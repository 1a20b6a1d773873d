// Stands in for Material's PasswordToggleEndIconDelegate (library code merged into app/listener/ClickHandler): the members used there.
package textfield

import android.widget.EditText

abstract class PasswordToggle(@JvmField val editText: EditText) {
    abstract fun refreshIconState()
}
