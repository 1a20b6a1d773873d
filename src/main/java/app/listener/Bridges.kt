package app.listener

import androidx.lifecycle.ViewModelProvider
import app.mix.search.SearchTabViewModel
import app.mix.search.MixSearchTabFragment

/** A search tab's view model (the one its `by viewModels()` holds). */
internal fun MixSearchTabFragment.getViewModel(): SearchTabViewModel =
    ViewModelProvider(this)[SearchTabViewModel::class.java]
