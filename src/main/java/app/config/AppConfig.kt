package app.config

/** Text helpers of the dialogs, under the name NameInputClickListener calls. */
object AppConfig {
    /** [text] without its leading and trailing blanks. */
    @JvmStatic
    fun trimText(text: String): CharSequence = text.trim()
}
