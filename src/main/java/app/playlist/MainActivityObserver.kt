/*
 * Observes values for MainActivity and applies each one to its views, navigation or player, with
 * the constructor's kind deciding what the value means. invoke casts the untyped value and routes
 * it: kinds 0 and 5 to bindTrack, 1, 2 and 8 to applyVisibility, 6 and 7 to updateProgress, 3 and
 * 4 to navigation, and any other kind to a tracks-changed call. The helper methods branch on the
 * same kind again, so kind 5, for example, reaches bindTrack's else branch and fills the mini
 * player. Every call reads the activity's binding and view model fresh instead of keeping them.
 */
package app.playlist

import android.graphics.drawable.Drawable
import com.facebook.appevents.vD
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickHandler
import app.listener.ClickHandler as ActivityClickHandler
import app.model2.MessageRecord
import app.model2.displayTitle
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.navigation.NavArgs
import util.PlayerUtils
import util.AfshBl
import util.D6oL
import util.DZlpwdO
import util.gusSQ
import app.connectivity.AppOpenContinuation
import com.bumptech.glide.Glide
import player.PlayerController
import app.startup.AppUtils
import app.ui.binding.AdContainerBinding
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Unit {
      /**
       * For kind 0 the track must be non-null: it becomes the only queue entry and starts playing,
       * with currentSong cleared first. For every other kind (5 through invoke) it fills the mini
       * player, or hides the player when the track is null.
       */
      fun  bindTrack(track: MessageRecord?) {
        when (kind) {
            0 -> {
                activity.viewModel().currentSong = null
                activity.viewModel().setQueue(arrayListOf(track!!))
                PlayerController.instance.play(track)

                activity.showPlayer(true)
            }

            else -> {
                if (track != null) {
                    (MainActivity.bindingOf(activity).navigationBinding.container as ConstraintLayout).visibility = View.VISIBLE
                    val navBinding = MainActivity.bindingOf(activity).navigationBinding
                    var showFlag = activity.viewModel().navigationEventView.currentValue() as Boolean?
                    // Hidden only when the flag is explicitly false
                    (navBinding.container as ConstraintLayout).visibility =  if (showFlag != false)  View.VISIBLE else  View.GONE
                    val app = vD.Hb7tS1aD()
                    val reqManager =
                        Glide.with(app)
                    // The track body is the default image source. When isBlankSource() returns
                    // false, it is replaced by AppUtils.loadHolderBitmap, and the holder_music
                    // mipmap is passed to AfshBl and DZlpwdO in the chain that ends on iconView.
                    var loadModel: Any? = track.body
                    if (!track.isBlankSource()) {
                        val app2 = vD.Hb7tS1aD()
                        loadModel = AppUtils.loadHolderBitmap(app2)
                    }
                    reqManager.asDrawable()
                        .load(loadModel)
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

                    // Sets the play/pause icon from AppOpenContinuation's enabled LiveData, and a
                    // null value counts as false.
                    showPlaying(navBinding, AppOpenContinuation.getLazyInstance.enabledLiveData.value == true)

                } else {
                    (MainActivity.bindingOf(activity).navigationBinding.container as ConstraintLayout).visibility = View.GONE
                }
            }
        }
    }
    /**
     * Kind 1 toggles the bottom navigation, kind 2 the mini player container, and any other kind
     * (8 through invoke) sets the play/pause icon. Every branch throws on a null value because of
     * the !!.
     */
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
                showPlaying(navigationBinding, shown!!)
            }
        }
    }
    /** The play/pause button of the mini player shows [playing]. */
    private fun showPlaying(navBinding: AdContainerBinding, playing: Boolean) {
        (navBinding.ctaView as ImageView).setImageResource(if (playing) R.mipmap.play_play else R.mipmap.play_pause)
    }

/**
 * Kind 6 sets the progress bar's maximum, and any other kind (7 through invoke) sets its current
 * position. The Long is narrowed with toInt(), so values above Int.MAX_VALUE wrap around.
 */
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
    /**
     * Each kind casts the value to the type its handler expects, so a value of another type throws
     * ClassCastException.
     */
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
                // Kind 3 treats -1 as nothing pending. Any other code navigates to that
                // destination, and then messageEvent is reset to -1 so the code is not acted on
                // again.
                val messageCode = value as Int?
                if (messageCode == null || messageCode != -1) {
                    val dispatcher = activity.dispatcher()
                    dispatcher.navigateTo(messageCode!!, null, null)
                    (activity.viewModel()).messageEvent.publish(-1)
                }

            }
            4 -> {
                // Kind 4 navigates with non-null args and then publishes null, which this branch
                // skips, so each NavArgs is used once.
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
                // Any other kind expects a List and calls onTracksChanged(). A value that is not a
                // list throws.
                val tracks = value as List<*>
                activity.onTracksChanged()
            }
        }



    }
}

/** The value held now (null before the first one). */
private fun LiveData<*>.currentValue(): Any? = value

/** Sets the value on the main thread. */
private fun <T> MutableLiveData<T>.publish(value: T) {
    this.value = value
}

/** Navigates to the destination or action [resId]. */
private fun NavController.navigateTo(resId: Int, args: Bundle?, navOptions: NavOptions?) = navigate(resId, args, navOptions)

/** Navigates by [directions]. */
private fun NavController.navigateWith(directions: NavArgs) = navigate(directions)
