// Placeholder of the search screen, not yet written (the online issue): only what ClickDispatcher, SearchClickHandler and
// SearchEditorActionListener name.
package com.music.player.mega.page.fragment.search

import album.nav.PresenterHolder

abstract class SearchFragment : base.ActionCallback<app.ui.binding.HomeScreenBinding>() {
    abstract fun submitSearch()
    abstract fun search()
    abstract fun searchViewModel(): PresenterHolder
    abstract fun getPresenterHolder(): PresenterHolder
}
