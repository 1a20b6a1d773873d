package callbacks

import com.music.player.mega.advertise.view.NativeAdView
import com.music.player.mega.page.fragment.clean.CleanCacheFragment

/**
 * Lazy providers of a page's views (an R8-merged lambda; [kind] tells them apart).
 * 9: the native ad view of [CleanCacheFragment]'s binding.
 */
class MultiProvider(private val target: Any, private val kind: Int) : () -> NativeAdView {
    /**
     * Every kind is treated as 9, so target must be a CleanCacheFragment. requireBinding throws
     * once the page's view is gone.
     */
    override fun invoke(): NativeAdView = when (kind) {
        else -> (target as CleanCacheFragment).requireBinding().adView
    }
}
