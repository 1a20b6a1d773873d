package dispatch

import com.music.player.mega.advertise.view.NativeAdView
import com.music.player.mega.page.fragment.language.ChooseLanguageFragment

/** Lazy provider of a page's native ad view (R8-merged lambda; [kind] 12: ChooseLanguageFragment's binding). */
class AdViewProvider(private val target: Any, private val kind: Int) : () -> NativeAdView {
    /**
     * Every kind takes this branch, so target must be a ChooseLanguageFragment or the cast throws
     * ClassCastException.
     */
    override fun invoke(): NativeAdView = when (kind) {
        else -> (target as ChooseLanguageFragment).binding.nativeAdView
    }
}
