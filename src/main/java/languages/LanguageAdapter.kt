/*
 * Lists the language codes from a string array as single-choice rows, each named in its own
 * language, and keeps the checked one in selectedCode, starting from the stored preference; a
 * click moves the check and redraws every row.
 */
package languages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.AppComponents
import com.music.player.mega.page.fragment.language.ChooseLanguageFragment
import com.work.media.tune.player.R
import java.util.Locale

/**
 * The languages of the language page (R.array.lan_codes, "lang" or "lang-country"), each in its own language;
 * one is checked: the stored language at first, then the clicked one ([selectedCode]).
 */
class LanguageAdapter(page: ChooseLanguageFragment) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    val codes: Array<String> = page.resources.getStringArray(R.array.lan_codes)
    /**
     * If this is null, or a code that is not in codes, no row is checked until one is clicked.
     */
    var selectedCode: String? = AppComponents.prefs().storedString

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return LanguageHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val code = codes[position]
        holder.view.text = displayName(code)
        holder.view.isChecked = code == selectedCode
        holder.view.setOnClickListener {
            selectedCode = code
            // The whole list is redrawn because the row that was checked before must also lose its
            // check.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = codes.size

    private fun displayName(code: String): String {
        val parts = code.split("-", limit = 2)
        // For example, "pt-br" splits into "pt" and "BR", giving Locale("pt", "BR"), while "en"
        // gets an empty country.
        val locale = Locale(parts[0], parts.getOrElse(1) { "" }.uppercase(Locale.US))
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }

    class LanguageHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
