package com.music.player.mega.page.fragment.language

import android.os.Bundle

/** The arguments of the language page: [enabled] shows it as a step of the first start ("next step"). */
class ChooseLanguageArgs(val enabled: Boolean) {

    fun toBundle(): Bundle = Bundle().apply { putBoolean(KEY_ENABLED, enabled) }

    companion object {
        const val KEY_ENABLED = "enabled"

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseLanguageArgs = ChooseLanguageArgs(bundle.getBoolean(KEY_ENABLED))
    }
}
