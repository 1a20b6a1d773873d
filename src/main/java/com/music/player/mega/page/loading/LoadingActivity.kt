package com.music.player.mega.page.loading

import ads.AdListener2
import ads.AdManager
import ads.AdPlacement
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.SplashBinding
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.main.MainActivity

/**
 * The launcher: shows the splash and the app-open ad, then opens [MainActivity], handing on what the notification that
 * started it asked for ([EXTRA_FROM_PLAYER_NOTIFICATION], [EXTRA_FROM_SEARCH_NOTIFICATION], [EXTRA_PUSH_CHANNEL]) and, on
 * the first start, the language page ([EXTRA_CHOOSE_LANGUAGE]).
 */
class LoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The main screen opens only through [showAppOpenAd], whether or not an ad shows.
        showAppOpenAd()
    }

    /** The app-open ad: shown once it loads, then the main screen; straight to the main screen when none loads. */
    private fun showAppOpenAd() {
        val scene = AdPlacement.appOpenPlacement.value
        AdManager.requestAd(scene) { ad ->
            if (ad == null || isFinishing || isDestroyed) {
                // Also when the activity is going away; [openMain] then starts nothing.
                openMain()
            } else {
                ad.listener = object : AdListener2 {
                    override fun onAdOpened() {}
                    // Closing and failing both lead on. After the first [openMain] calls finish(),
                    // isFinishing is true, so a second callback starts nothing.
                    override fun onAdClosed() = openMain()
                    override fun onAdImpression() {}
                    override fun onAdLoaded() {}
                    override fun onAdFailed() = openMain()
                }
                ad.show(scene, this)
            }
        }
    }

    private fun openMain() {
        // Guards against a second call and against an activity already gone.
        if (isFinishing || isDestroyed) return
        val main = Intent(this, MainActivity::class.java)
        val extras = intent
        // Only these three extras are handed on; others in the launching intent are dropped.
        main.putExtra(EXTRA_FROM_PLAYER_NOTIFICATION, extras.getBooleanExtra(EXTRA_FROM_PLAYER_NOTIFICATION, false))
        main.putExtra(EXTRA_FROM_SEARCH_NOTIFICATION, extras.getBooleanExtra(EXTRA_FROM_SEARCH_NOTIFICATION, false))
        extras.getStringExtra(EXTRA_PUSH_CHANNEL)?.let { main.putExtra(EXTRA_PUSH_CHANNEL, it) }
        // The first start from the launcher opens the language page first; a notification's tap goes where it points.
        val fromNotification = main.getBooleanExtra(EXTRA_FROM_PLAYER_NOTIFICATION, false) ||
            main.getBooleanExtra(EXTRA_FROM_SEARCH_NOTIFICATION, false) || main.hasExtra(EXTRA_PUSH_CHANNEL)
        // Read from the copied extras; any push channel given counts as a notification start, so
        // the language page is skipped.
        main.putExtra(EXTRA_CHOOSE_LANGUAGE, !fromNotification && !ChooseLanguageArgs.isChosen())
        startActivity(main)
        // Finished, so back from the main screen does not return to the splash.
        finish()
    }

    companion object {
        /** Boolean: opened from the player notification (CoreService). */
        const val EXTRA_FROM_PLAYER_NOTIFICATION = "from_player_notification"

        /** Boolean: opened from the search shortcut notification (app/startup/SearchNotification). */
        const val EXTRA_FROM_SEARCH_NOTIFICATION = "from_search_notification"

        /** String: the channel of the daily push that was tapped (MixEveryDayPushWork). */
        const val EXTRA_PUSH_CHANNEL = "push_channel"

        /** Boolean: the first start, the language page opens first with its "next step". */
        const val EXTRA_CHOOSE_LANGUAGE = "choose_language"
    }
}
