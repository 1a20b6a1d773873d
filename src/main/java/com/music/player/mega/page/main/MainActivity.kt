package com.music.player.mega.page.main

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import ads.runAfterRewardedAd
import app.model.ListItem
import app.playlist.ActivityResultHandler
import app.playlist.MainActivityObserver
import app.playlist.PlaylistViewModel
import app.playlist.SaveTrackAction
import app.ui.binding.MainActivityBinding
import app.ui.dialog.NetErrorDialog
import app.startup.AppUtils
import app.startup.LocaleHelper
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.page.main.ma.MixConnectivityReceiver
import com.work.media.tune.player.R
import player.PlayerController

/**
 * The main screen: hosts every page in the navigation graph nav_main (at R.id.fragment_container), the
 * bottom navigation between the top pages and the mini player bar, and the [PlaylistViewModel] shared
 * with the pages.
 */
class MainActivity : AppCompatActivity() {

    /** Told when the connectivity changes (MixConnectivityReceiver). */
    fun interface NetworkStateListener {
        fun onNetworkChanged()
    }

    /** The ads' consent helper, refreshed when the user gives consent; the ads work fills it in. */
    fun interface ConsentHelper {
        fun refresh()
    }

    private lateinit var binding: MainActivityBinding
    private val viewModel: PlaylistViewModel by viewModels()
    private lateinit var navController: NavController
    private val connectivityReceiver = MixConnectivityReceiver()

    var networkStateListener: NetworkStateListener? = null

    /** Shown by [showNetError] when the connection is lost. */
    private var netErrorDialog: NetErrorDialog? = null

    /** The daily prompt of the live page (LiveDialogSuspend). */
    var promptDialog: Dialog? = null

    /**
     * By default an empty helper, whose refresh does nothing.
     */
    val helper: Lazy<ConsentHelper> = lazy { ConsentHelper {} }

    /** Told the result of [permissionLauncher]. */
    var resultCallback: ((Boolean) -> Unit)? = null

    /** Asks for one permission; the answer goes to [resultCallback]. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        ActivityResultHandler(this, 1).onActivityResult(granted)
    }

    /** The pages show the language chosen on the language page (LocaleHelper), also after a configuration change. */
    override fun attachBaseContext(newBase: Context) {
        // A copy, so the base context's own configuration is left as it is.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(LocaleHelper.resolveLocale(newBase))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Needs the content view first; R.id.fragment_container must hold a NavHostFragment or the
        // cast fails.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        setupBottomNavigation()
        // The mini player bar stays hidden until [onTracksChanged] finds a current entry.
        binding.navigationBinding.container.isVisible = false
        binding.overlayView.setOnClickListener { hideGuide() }

        // All observers use the activity as owner and last until it is destroyed.
        viewModel.loadingFlagView.observe(this, Observer { MainActivityObserver(this, 1)(it) })
        viewModel.navigationEventView.observe(this, Observer { MainActivityObserver(this, 2)(it) })
        viewModel.messageEventView.observe(this, Observer { MainActivityObserver(this, 3)(it) })
        viewModel.navArgsEvent.observe(this, Observer { MainActivityObserver(this, 4)(it) })
        val player = PlayerController.instance.hostResolver
        player.entryLiveData.observe(this, Observer { MainActivityObserver(this, 5)(it) })
        player.entryIdLiveData.observe(this, Observer { MainActivityObserver(this, 6)(it) })
        player.savedTimeLiveData.observe(this, Observer { MainActivityObserver(this, 7)(it) })
        player.enabledLiveData.observe(this, Observer { MainActivityObserver(this, 8)(it) })

        // CONNECTIVITY_ACTION is deprecated, hence the suppression. It is a system broadcast, so
        // it still reaches a receiver that is not exported.
        @Suppress("DEPRECATION")
        ContextCompat.registerReceiver(
            this, connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Only on the first creation, so a recreated activity does not open the player again.
        if (savedInstanceState == null && intent.getBooleanExtra(LoadingActivity.EXTRA_FROM_PLAYER_NOTIFICATION, false)) {
            showPlayer(false)
        }
        // Also only on the first creation; true tells the language page this is the first start.
        if (savedInstanceState == null && intent.getBooleanExtra(LoadingActivity.EXTRA_CHOOSE_LANGUAGE, false)) {
            navController.navigate(R.id.mix_navi_language, ChooseLanguageArgs(true).toBundle())
        }
        // Set after the receiver is registered.
        networkStateListener = NetworkStateListener { if (AppUtils.isOffline()) showNetError() }
    }

    override fun onDestroy() {
        // Pairs with the registration in [onCreate]; the dialog is dismissed so its window does
        // not outlive the activity.
        unregisterReceiver(connectivityReceiver)
        netErrorDialog?.dismiss()
        super.onDestroy()
    }

    private fun setupBottomNavigation() {
        val navigation = binding.bottomNavigation
        navigation.setOnItemSelectedListener { item ->
            if (navController.graph.findNode(item.itemId) == null) return@setOnItemSelectedListener false
            // Tapping the current page again does nothing.
            if (navController.currentDestination?.id != item.itemId) {
                // Pops back to the start page, which is kept, with single top, so tabs do not pile
                // up on the back stack.
                val options = NavOptions.Builder()
                    .setPopUpTo(navController.graph.startDestinationId, false)
                    .setLaunchSingleTop(true)
                    .build()
                navController.navigate(item.itemId, null, options)
            }
            true
        }
        // Keeps the checked item in step when the page changes by back or by code; pages without a
        // tab leave the selection as it was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            navigation.menu.findItem(destination.id)?.isChecked = true
        }
    }

    fun viewModel(): PlaylistViewModel = viewModel

    /** The navigation of the pages. */
    fun dispatcher(): NavController = navController

    /** Opens the player page; [showToast] is handed to it. */
    fun showPlayer(showToast: Boolean) {
        // Does nothing when the graph has no player page.
        if (navController.graph.findNode(R.id.mix_navi_player) == null) return
        navController.navigate(R.id.mix_navi_player, Bundle().apply { putBoolean(ARG_SHOW_TOAST, showToast) })
    }

    /** The same as [showPlayer], as the song lists name it. */
    fun openPlayer(showToast: Boolean) = showPlayer(showToast)

    /** Runs [action] once its checks pass ([isDownload]: a download rather than more listening time). */
    fun runChecked(isDownload: Boolean, action: () -> Unit) {
        // The rewarded ad goes in front of the action (ads/GatedAction.kt)
        runAfterRewardedAd(isDownload, action)
    }

    /** Tells the user the device is offline (one dialog at a time). */
    fun showNetError() {
        // One dialog is kept and reused, so repeated offline changes never stack dialogs.
        val dialog = netErrorDialog ?: NetErrorDialog(this).also { netErrorDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    /** Shows or hides the waiting cover over the screen. */
    fun setWaiting(waiting: Boolean) {
        binding.overlayView.isVisible = waiting
    }

    /** Shows or hides the bottom navigation, for pages that take the whole screen. */
    fun setBarVisible(visible: Boolean) {
        // Goes through the view model rather than the view.
        viewModel.setLoading(visible)
    }

    /** Shows the number of new downloads ([DownloadBadge]) on the bottom navigation. */
    fun refreshDownloadBadge() {
        val count = DownloadBadge.count
        val item = binding.bottomNavigation.menu.findItem(R.id.mix_navi_user) ?: return
        // A count of 0 or less removes the badge.
        if (count > 0) binding.bottomNavigation.getOrCreateBadge(item.itemId).number = count
        else binding.bottomNavigation.removeBadge(item.itemId)
    }

    /** The song list of the player changed. */
    fun onTracksChanged() {
        // A null navigationEventView counts as shown; only false hides the bar.
        binding.navigationBinding.container.isVisible =
            PlayerController.instance.hostResolver.getCurrentEntry() != null && viewModel.navigationEventView.value != false
    }

    /** A permission asked for elsewhere was granted. */
    fun onResultGranted(result: Any?) {
        // [result] is not read; the callback is always told true.
        resultCallback?.invoke(true)
    }

    /** Points at the download button of [item], [y] pixels below the top of the page; a tap downloads it. */
    fun showGuide(y: Int, item: ListItem) {
        val guide = binding.logoImage
        // [y] shifts the guide from its place in the layout.
        guide.translationY = y.toFloat()
        guide.isVisible = true
        binding.overlayView.isVisible = true
        // The guide and the cover go away before the save runs.
        guide.setOnClickListener {
            hideGuide()
            SaveTrackAction(this, item, 1).invoke()
        }
    }

    private fun hideGuide() {
        binding.logoImage.isVisible = false
        binding.overlayView.isVisible = false
    }

    companion object {
        /** Boolean argument of the player page: see [showPlayer]. */
        const val ARG_SHOW_TOAST = "show_toast"

        @JvmStatic
        fun bindingOf(activity: MainActivity): MainActivityBinding = activity.binding
    }
}
