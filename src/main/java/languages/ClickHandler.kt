package languages

import android.view.View
import app.startup.LocaleHelper
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.fragment.language.ChooseLanguageFragment

/**
 * Clicks of the language page (R8-merged listener; [kind] tells them apart).
 * 0 (ok / next step): applies the checked language (the activity is recreated when it changed) and records the
 * choice (the first start asks no more), then leaves the page;
 * 1 (back): leaves the page without a change.
 */
class ClickHandler(private val page: ChooseLanguageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val code = page.adapter?.selectedCode
                // A null or empty code applies nothing, and applyLanguage is then not called.
                val changed = !code.isNullOrEmpty() && LocaleHelper.applyLanguage(code, true)
                // Marked even when nothing changed, so the first start stops asking.
                ChooseLanguageArgs.markChosen()
                // Taken before leaving the page, because afterwards the fragment may be detached
                // and requireActivity would throw.
                val activity = page.requireActivity()
                page.goBack()
                // Recreated only after leaving, so the page is not rebuilt.
                if (changed) activity.recreate()
            }
            else -> page.goBack()
        }
    }
}
