/*
 * DownloadNotifier is one function object whose behaviour is chosen by kind. Kind 0 builds a track
 * notification around RemoteViews and hands it to a callback. Kind 1 dismisses a progress dialog,
 * then shows a rewarded ad or a failure toast. Any other kind refreshes a sliding panel. The
 * constructor fields are reinterpreted by unchecked casts in each branch, so callers must pass the
 * types that branch expects. The secondary constructor fixes kind at 1.
 */
package downloads

import ads.AdManager
import ads.AdPlacement
import android.app.Notification
import android.media.RingtoneManager
import android.widget.RemoteViews
import androidx.core.app.Uq4D
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import dialog.MixProgressDialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.playlist.MixDownloadCallback
import app.model2.MessageRecord as RecordModel
import refine.Refiner
import strings.StringDecoder
import ui.SlidingPanelBinding
import app.startup.AppUtils as Toasts
import ads.CachedAd
import com.music.player.mega.Mega

class DownloadNotifier(
	@JvmField val target: Any?,
	@JvmField val flag: Boolean,
	@JvmField val source: Any?,
	@JvmField val payload: Any?,
	@JvmField val kind: Int,
	): Lambda<Any?>(1), (Any?) -> Any? {

	/**
	 * Maps the arguments for branch 1: dialog becomes target, isDownload becomes flag, activity
	 * becomes source and onFinish becomes payload.
	 */
	constructor(
		dialog: MixProgressDialog,
		isDownload: Boolean,
		activity: MainActivity,
		onFinish: () -> Unit,
	) : this(dialog, isDownload, activity, onFinish, 1)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(param: Any?): Any? {
		// A mismatch between kind and the field types throws ClassCastException only when invoke
		// runs.
		when (kind) {
			0 -> {
				// Builds the download notification around the given views
				val views = param as RemoteViews
				val callback = target as (Notification) -> Unit
				// source must be a Ref.ObjectRef holding a String; its element is read at invoke
				// time, so the current value is used.
				val builder = Uq4D(Mega.instance, (source as Ref.ObjectRef<*>).element as String)
				val notification = builder.poP4gbqw
				notification.icon = R.mipmap.ic_launcher_round
				// The title gets one of two suffixes, chosen by flag.
				builder.vrWfHO48(StringBuilder().append((payload as RecordModel).title)
					.append(if (flag) StringDecoder.decode(byteArrayOf(), byteArrayOf())
					else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
					.toString())
				// When flag is set, the default sound for type 2
				// (RingtoneManager.TYPE_NOTIFICATION) is used, along with a pattern that waits 0
				// ms and vibrates for 1000 ms.
				builder.DZlpwdO(if (flag) RingtoneManager.getDefaultUri(2) else null)
				notification.vibrate = if (flag) longArrayOf(0L, 1000L) else null
				builder.wyZfODK(8, !flag)
				builder.wyZfODK(16, flag)
				builder.AfshBl = 1
				builder.rf = views
				builder.h = views
				builder.bPnmH = views
				// The built result goes to the callback instead of being returned.
				callback.invoke(builder.UMBI2x7S())
				return Unit
			}
			1 -> {
				// Shows the loaded ad, or a failure toast when none is available
				val placement = param as CachedAd?
				(target as MixProgressDialog).dismiss()
				if (placement == null) {
					// A true flag shows the download failure tip; a false flag shows the add-time
					// failure tip.
					Toasts.show(if (flag) R.string.mix_to_download_fail_tips else R.string.mix_to_add_time_fail_tips)
				} else {
					// A fresh BooleanRef for each show is shared with MixDownloadCallback, along
					// with the finish action and flag.
					val state = Ref.BooleanRef()
					placement.setListener(MixDownloadCallback(state, payload as () -> Unit, flag))
					placement.show(AdPlacement.rewardedPlacement.value, source as MainActivity)
				}
				return Unit
			}
			else -> {
				// The cast rejects any param that is not a Refiner before the panel is refreshed.
				param as Refiner
				(target as SlidingPanelBinding).refresh()
				// Unlike the other branches, this one returns null.
				return null
			}
		}
	}
}

// The names this file uses for members defined under other names (bridges, no behaviour of their own).
private fun Toasts.show(resId: Int) = showToast(resId)

/**
 * Assigns the listener property directly, replacing any listener already set.
 */
private fun CachedAd.setListener(listener: ads.AdShowListener) {
	this.listener = listener
}
