package app.playlist

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickHandler
import app.listeners.ActivityClickHandler
import app.model2.MessageRecord
import app.navigation.NavArgs
import util.PlayerUtils
import app.connectivity.PagingConfig
import app.connectivity.SyncManager
import app.startup.AppUtils
import app.ui.binding.MainActivityBinding
import com.facebook.appevents.vD
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Unit {
      fun  bindTrack(track: MessageRecord?) {
        when (kind) {
            0 -> {
                activity.viewModel().currentSong = null
                activity.viewModel().setQueue(arrayListOf(track!!))
                PagingConfig.playTrack(track)

                activity.showPlayer(true)
            }

            else -> {
                if (track != null) {
                    (MainActivity.bindingOf(activity).navigationBinding.container as ConstraintLayout).visibility = View.VISIBLE
                    val navBinding = (activity.binding() as MainActivityBinding).navigationBinding
                    var showFlag = activity.viewModel().navigationEventView.currentValue() as Boolean?
                    // Hidden only when the flag is explicitly false
                    (navBinding.container as ConstraintLayout).visibility =  if (showFlag != false)  View.VISIBLE else  View.GONE
                    val app = vD.Hb7tS1aD()
                    val reqManager =
                        com.bumptech.glide.U9xdZ.Zqdyt(app).vrWfHO48(app)
                    var loadModel: Any? = track.body
                    if (!track.isBlankSource) {
                        val app2 = vD.Hb7tS1aD()
                        loadModel = AppUtils.loadHolderBitmap(app2)
                    }
                    com.bumptech.glide.y0(reqManager.l, reqManager, Drawable::class.java, reqManager.d)
                        .LWw3(loadModel)
                        .AfshBl(R.mipmap.holder_music)
                        .DZlpwdO(R.mipmap.holder_music)
                        .D6oL(PlayerUtils.getLazyOptions())
                        .gusSQ(navBinding.iconView)
                    navBinding.bodyView.text = track.subtitle
                    navBinding.titleView.text = track.displayTitle()
                    (navBinding.mediaView as ImageView).setOnClickListener(ClickHandler(0))
                    (navBinding.ctaView as ImageView).setOnClickListener(ClickHandler(1))
                    (navBinding.container as ConstraintLayout).setOnClickListener(
                        ActivityClickHandler(activity,15)
                    )

                    com.facebook.appevents.l7.CLhU(navBinding,SyncManager.instance.state.syncing.currentValue() == true)

                } else {
                    (MainActivity.bindingOf(activity).navigationBinding.container as ConstraintLayout).visibility = View.GONE
                }
            }
        }
    }
    fun applyVisibility(shown: Boolean?) {
        when (kind) {
            1 -> {
                val binding = MainActivity.bindingOf(activity)
                val showNav = shown!!
                val navigation = binding.bottomNavigation
                navigation.visibility =    if (showNav)  View.VISIBLE else  View.GONE
            }
            2 -> {
                val binding = MainActivity.bindingOf(activity)
                val flag = shown!!
                (binding.navigationBinding.container as ConstraintLayout).visibility =  if (flag)  View.VISIBLE else  View.GONE
            }

            else -> {
                val navigationBinding = MainActivity.bindingOf(activity).navigationBinding
                com.facebook.appevents.l7.CLhU(navigationBinding,shown!!)
            }
        }
    }
fun updateProgress(l: Long?) {
    when (kind) {
        6 -> {
            (MainActivity.bindingOf(activity).navigationBinding.progressView as ProgressBar).max =
                l!!.toInt()
        }

        else -> {
            (MainActivity.bindingOf(activity).navigationBinding.progressView as ProgressBar).progress =
                l!!.toInt()
        }
    }
}
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                bindTrack(value as MessageRecord?)
            }

            1 -> {
                applyVisibility(value as Boolean?)
            }

            2 -> {
                applyVisibility(value as Boolean?)
            }
            3 -> {
                val messageCode = value as Int?
                if (messageCode == null || messageCode != -1) {
                    val dispatcher = activity.dispatcher()
                    dispatcher.navigateTo(messageCode!!, null, null)
                    (activity.viewModel()).messageEvent.publish(-1)
                }

            }
            4 -> {
                val args = value as NavArgs?
                if (args != null) {
                    (activity.dispatcher()).navigateWith(args)
                    (activity.viewModel()).navArgsEvent.publish(null)
                }

            }
            5 -> {
                bindTrack(value as MessageRecord?)
            }

            6 -> {
                updateProgress(value as Long?)
            }

            7 -> {
                updateProgress(value as Long?)
            }

            8 -> {
                applyVisibility(value as Boolean?)
            }

            else -> {
                val tracks = value as List<*>
                activity.onTracksChanged()
            }
        }



    }
}
