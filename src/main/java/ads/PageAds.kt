package ads

import androidx.fragment.app.Fragment
import app.player.ui.BaseMusicFragment
import base.ActionCallback
import com.music.player.mega.advertise.view.NativeAdView
import java.util.WeakHashMap

/**
 * The ads of a page, each time it shows (ActionCallback.onResume): the scenes of its next step are preloaded
 * (getPages()); its scene (getPrimaryAdPlacement()) fills its native ad view (provideNativeAdView()) or, when the
 * scene is a full-screen one preloaded by the step before, is shown once as the page opens.
 */
object PageAds {

    /**
     * Weak keys let a page that is gone drop out, so no fragment is held alive here.
     */
    private val fullScreenShown = WeakHashMap<Fragment, Boolean>()

    fun onPageShown(page: ActionCallback<*>) {
        val musicPage = page as? BaseMusicFragment<*> ?: return
        AdManager.preloadAll(*musicPage.getPages().toTypedArray())
        val scene = musicPage.getPrimaryAdPlacement() ?: return
        if (scene.cache.adType == RewardedAdCache.TYPE_INTERSTITIAL) {
            // put returns null only on the first call for a page, so the full-screen ad shows once
            // per page instance and not on each resume.
            if (scene.isReady() && fullScreenShown.put(musicPage, true) == null) {
                scene.cache.takeCachedAd()?.show(scene, musicPage.requireActivity())
            }
            return
        }
        val view = musicPage.provideNativeAdView() as? NativeAdView ?: return
        // Skipped when the view already holds an ad, so a resume does not load a second one.
        if (scene.cache.adType != RewardedAdCache.TYPE_NATIVE || view.nativeAd != null || !musicPage.shouldLoadAd()) return
        AdManager.requestAd(scene) { ad ->
            // The page may have gone while the ad loaded: the ad then stays cached for the next page
            if (ad != null && musicPage.isAdded && musicPage.view != null && view.nativeAd == null) {
                ad.nativeAdView = view
                ad.show(scene, musicPage.requireActivity())
            }
        }
    }
}
