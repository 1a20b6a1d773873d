// Stands in for Material's ClearTextEndIconDelegate (library code merged into app/listener/ClickHandler): the members used there.
package textfield

import android.widget.EditText

abstract class InputHolder {
    @JvmField var editText: EditText? = null
    abstract fun refreshIconState()
}
