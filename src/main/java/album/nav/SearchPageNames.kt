package album.nav

import app.ui.binding.ContainerHolderBinding
import app.ui.binding.HomeScreenBinding
import kotlinx.coroutines.Job

// The names the search page's callbacks give its parts.

/** The search page's loading view. */
internal val HomeScreenBinding.loadingOverlay: ContainerHolderBinding
    get() = containerHolder

/** Stops the search's watchdog (the answer has come). */
@Suppress("UNUSED_PARAMETER")
internal fun Job.setListener(listener: Nothing?) = cancel()
