package com.music.player.mega.page.fragment.language

import android.os.Bundle
import app.AppComponents

/** The arguments of the language page: [enabled] shows it as a step of the first start ("next step"). */
class ChooseLanguageArgs(val enabled: Boolean) {

    /**
     * KEY_ENABLED is the only key; fromBundle reads it back.
     */
    fun toBundle(): Bundle = Bundle().apply { putBoolean(KEY_ENABLED, enabled) }

    companion object {
        const val KEY_ENABLED = "enabled"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseLanguageArgs = ChooseLanguageArgs(bundle.getBoolean(KEY_ENABLED))

        /** Kept once the user confirmed a language on the page: the first start no longer opens it. */
        private const val KEY_CHOSEN = "language_chosen"

        /** Whether the user already confirmed a language (the first-start step is done). */
        fun isChosen(): Boolean = AppComponents.prefs().prefs.decodeBool(KEY_CHOSEN, false)

        /** Records that the user confirmed a language. */
        fun markChosen() {
            // isChosen reads this key, defaulting to false until this runs.
            AppComponents.prefs().prefs.encode(KEY_CHOSEN, true)
        }
    }
}
