package listener

/** The online album page as its track list's owner: a track row was clicked; whether rows show their cover. */
interface ItemClickListener {
    /**
     * Called with the index of the clicked track row.
     */
    fun onItemClick(index: Int)
    fun isShowCover(): Boolean
}
