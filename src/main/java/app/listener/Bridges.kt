package app.listener

import androidx.lifecycle.ViewModelProvider
import app.mix.search.DownloadViewModel
import app.mix.search.MixSearchTabFragment

/** A search tab's view model (the one its `by viewModels()` holds). */
internal fun MixSearchTabFragment.getViewModel(): DownloadViewModel =
    ViewModelProvider(this)[DownloadViewModel::class.java]
