// Stands in for media3-ui PlayerControlView's settings view holders (library code merged into app/listener/ClickHandler, kinds 0-2): the members those kinds use.
package app.listener

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow

class SettingsHolder(@JvmField val controlView: ControlView)

class TrackViewHolder(@JvmField val controlView: ControlView) {
    /**
     * Always 0. RecyclerView returns the holder's actual position.
     */
    fun getAdapterPosition(): Int = 0
}

abstract class ControlView {
    @JvmField var player: Any? = null
    @JvmField var settingsButton: View? = null
    abstract val settingsAdapter: SettingsAdapter
    abstract val settingsWindow: PopupWindow
    abstract val speedAdapter: Any
    abstract val audioTrackAdapter: Any
    abstract fun getResources(): Resources
    abstract fun showSettingsWindow(adapter: Any, anchor: View)

    interface SettingsAdapter {
        fun setSubText(position: Int, text: String)
    }
}
