package com.music.player.mega.page.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.data.refresh.DatabaseProvider
import app.dispatch.FragmentInitializer
import app.session.LoggedIn
import app.session.LoggedOutState
import app.session.SessionStore
import app.startup.TrialManager
import app.ui.binding.FragmentAccountBinding
import app.ui.binding.PlayerScreenBinding
import app.ui.dialog.SignOutDialog
import app.ui.me.MeClickListener
import app.ui.me.MeUpdateAction
import base.ActionCallback
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.main.DownloadBadge
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

/**
 * The Me tab (mix_navi_user): the account card (the sign-in prompt when signed out, else the account's name, e-mail,
 * avatar and background: [MeUpdateAction] 0), the listening time left (1), and the entries to the downloads (with the
 * new-downloads badge: 2), the favourite albums and videos, the user's YouTube playlists, the language, the cache
 * cleaning and the sign-out.
 */
class MeFragment : ActionCallback<PlayerScreenBinding>() {

    /** The session every page observes. */
    val sessionStore: SessionStore
        get() = SessionStore.getLock()

    /** The page's binding, as the Me helpers ask for it. */
    fun viewBinding(): PlayerScreenBinding = binding

    /** The main screen, whose tabs MeClickListener 1 switches. */
    fun controller(): MainActivity = mainActivity

    /**
     * The views follow PlayerScreenBinding's parameter order; every id must be in fragment_me.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_me, container, false) as ConstraintLayout
        fun text(id: Int): TextView = root.findViewById(id)
        return PlayerScreenBinding(
            root, text(R.id.me_downloads), text(R.id.me_favorite_albums),
            FragmentAccountBinding.bind(root.findViewById(R.id.me_account)), root.findViewById<FrameLayout>(R.id.me_account_container),
            text(R.id.me_listening_time), text(R.id.me_favorite_videos), text(R.id.me_ytb_playlists), text(R.id.me_language),
            text(R.id.me_clean_cache), text(R.id.me_sign_out), text(R.id.me_downloads_badge)
        )
    }

    override fun setupViews() {
        // The same call MainActivity.setBarVisible(true) makes, so the bottom navigation shows on
        // this tab.
        playlistViewModel().setLoading(true)
        val account = binding.sectionBinding
        // The button and the prompt text share MeClickListener kind 0.
        account.loginButton.setOnClickListener(MeClickListener(this, 0))
        account.loginNow().setOnClickListener(MeClickListener(this, 0))
        account.enterYoutubeButton.setOnClickListener(MeClickListener(this, 1))
        // Retry only syncs the session again; the observer in [onViewCreated] redraws the card.
        account.retryText.setOnClickListener { sessionStore.syncState() }
        binding.titleView.setOnClickListener { open(R.id.mix_navi_download) }
        binding.subtitleView.setOnClickListener { open(R.id.mix_navi_favorite_album) }
        binding.actionView.setOnClickListener { open(R.id.mix_navi_favorite_video) }
        binding.timeView.setOnClickListener { open(R.id.mix_navi_ytb_playlist) }
        // false, where MainActivity passes true on the first start.
        binding.infoView.setOnClickListener { open(R.id.mix_navi_language, ChooseLanguageArgs(false).toBundle()) }
        binding.countView.setOnClickListener { open(R.id.mix_navi_clean_cache) }
        // The dialog's confirmation goes to FragmentInitializer with [SIGN_OUT].
        binding.iconView.setOnClickListener { SignOutDialog(requireContext(), FragmentInitializer(this, SIGN_OUT)).show() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionStore.state.observe(viewLifecycleOwner) { state ->
            MeUpdateAction(this, 0).invoke(state)
            // timeView only for LoggedIn; iconView is hidden only for LoggedOutState, so any other
            // state keeps it.
            binding.timeView.isVisible = state is LoggedIn
            binding.iconView.isVisible = state != LoggedOutState
        }
        TrialManager.instance.timeRemainingLiveData.observe(viewLifecycleOwner) { MeUpdateAction(this, 1).invoke(it) }
        val songs = DatabaseProvider.getDatabase().songs()
        // Both the song downloads (false) and the video downloads (true) are observed; a change in
        // either runs MeUpdateAction kind 2.
        for (video in listOf(false, true)) {
            songs.observeDownloads(video).observe(viewLifecycleOwner) { MeUpdateAction(this, 2).invoke(it) }
        }
    }

    /** The downloads changed: the badge shows the downloads not yet seen on the downloads page. */
    fun onListChanged() {
        // [DownloadBadge.count] is a shared count, changed elsewhere; this only shows it.
        binding.badgeView.text = DownloadBadge.count.toString()
        binding.badgeView.isVisible = DownloadBadge.count > 0
    }

    private fun open(page: Int, args: Bundle? = null) {
        NavHostFragment.findNavController(this).navigate(page, args)
    }

    companion object {
        /** Read (and not used) by the Me helpers at each call. */
        const val marker = 0

        /** FragmentInitializer's kind for the sign-out dialog's confirmation. */
        const val SIGN_OUT = 16

        @JvmStatic
        fun bindingOf(fragment: MeFragment): PlayerScreenBinding = fragment.binding
    }
}

/** R.id.login_now, the prompt's text (the binding checks it is there but keeps no field for it). */
private fun FragmentAccountBinding.loginNow(): View = root.findViewById(R.id.login_now)
