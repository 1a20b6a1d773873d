package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.PageAds
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.player.ui.ActivityCreationExtrasLambda
import app.playlist.PlaylistViewModel
import com.music.player.mega.page.main.MainActivity

/**
 * The root of every page: makes the page's binding, sets its views up, and gives the pages the host
 * activity, the activity-wide [PlaylistViewModel], back navigation and [runAction].
 * The page's ads ([PageAds], on resume) use the hooks [provideNativeAdView] and [shouldLoadAd];
 * [isAdVisible] and [isNextStepShown] are the pages' own.
 */
abstract class ActionCallback<VB : ViewBinding> : Fragment() {

    private var viewBinding: VB? = null
    /**
     * True when onCreateView reused a kept binding. setupViews is then skipped, so listeners and
     * adapters are not set a second time.
     */
    private var viewKept = false

    /** The page's binding, from its view's creation to its destruction. */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("binding used outside the view's lifetime")

    fun requireBinding(): VB = binding

    /** The same as [binding], as some pages call it. */
    fun binding(): VB = binding

    /**
     * Held in the activity's view model store, so every page gets the same instance.
     */
    private val sharedViewModel: PlaylistViewModel by createViewModelLazy(
        PlaylistViewModel::class,
        { requireActivity().viewModelStore },
        ActivityCreationExtrasLambda(this, 0),
        { requireActivity().defaultViewModelProviderFactory }
    )

    /** The view model shared by the main activity and all its pages. */
    fun playlistViewModel(): PlaylistViewModel = sharedViewModel

    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    /** The same as [mainActivity], as some pages call it. */
    fun mainActivity(): MainActivity = mainActivity

    /** Inflates the page's layout and binds it; the result must be the page's binding class. */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    /** Sets the page's views up, once its binding exists. */
    abstract fun setupViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val kept = viewBinding
        viewKept = kept != null
        if (kept != null) {
            (kept.root.parent as? ViewGroup)?.removeView(kept.root)
            return kept.root
        }
        val created = createBinding(inflater, container) as VB
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewKept) setupViews()
        if (supportsBackPress()) {
            // Tied to viewLifecycleOwner, so the callback goes away with the view and is not
            // stacked up on each return.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goBack() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Full-screen pages hide the mini player; every other page shows it again when it resumes.
        onVisibility(!isFullScreen())
        PageAds.onPageShown(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With keepAlive the binding outlives the view and onCreateView hands it back.
        if (!keepAlive()) viewBinding = null
    }

    /** Whether the mini player may show over this page; pages that cover it pass false. */
    open fun onVisibility(visible: Boolean) {
        playlistViewModel().navigationEvent.value = visible
    }

    /** A page that covers the whole screen: the mini player is hidden while it shows. */
    open fun isFullScreen(): Boolean = false

    /** The page handles the back key itself, by [goBack]. */
    open fun supportsBackPress(): Boolean = false

    /** The page keeps its views when it leaves the screen and shows them again on return. */
    open fun keepAlive(): Boolean = false

    /** Ad hook: the native ad view of the page. */
    open fun provideNativeAdView(): View? = null

    /** Ad hook: whether the page's ad may be loaded now. */
    open fun shouldLoadAd(): Boolean = true

    /** Ad hook: whether the page's ad is on screen. */
    open fun isAdVisible(): Boolean = false

    /** Ad hook: whether the page shows a "next step" (first start) instead of a plain close. */
    open fun isNextStepShown(): Boolean = false

    /** Runs [action] for the page while it is attached. */
    fun runAction(action: () -> Unit) {
        // Actions that arrive after the page has left its activity are dropped.
        if (isAdded) action()
    }

    /** The same as [runAction], as the album rows call it. */
    fun onAction(action: () -> Unit) = runAction(action)

    /** Back to the previous page. */
    fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /** The same as [goBack], as some pages call it. */
    fun popBack() = goBack()
}
