/*
 * Chooses and applies the app's UI locale from a code of the form language or language-country,
 * split at the first hyphen. resolveLocale returns the stored code when there is one. Otherwise it
 * matches the system locales, in order, against R.array.lan_codes, stores the first match and
 * falls back to Locale.ENGLISH. applyLanguage stores a new code, resolves it again, pushes it into
 * the resources and broadcasts localeChangedAction.
 */
package app.startup

import android.content.Context
import com.facebook.appevents.vD
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import app.core.AppComponents
import strings.StringDecoder
import com.work.media.tune.player.R
import java.util.Locale

object LocaleHelper {
    val localeChangedAction: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * For example, a stored "pt-br" becomes Locale("pt", "BR"), and a stored "fr" becomes
     * Locale("fr", "").
     */
    fun resolveLocale(context: Context): Locale {
        val lang = AppComponents.prefs().storedString
        if (lang.isNullOrEmpty()) {
            val lanCodes = context.getResources().getStringArray(R.array.lan_codes)
            val systemLocales = getSystemLocales()
            for (locale in systemLocales) {
                val langcode = locale.getLanguage()
                val country = locale.getCountry().lowercase(Locale.US)
                // Prefer a code with both language and country, else the last one with the language
                var langCountry = ""
                for (value in lanCodes) {
                    // With language "zh", country "tw" and codes "zh-cn" then "zh-tw", the first
                    // is taken and then replaced by "zh-tw", which stops the loop. An empty
                    // country matches at once, because endsWith("") is true. The match is by
                    // prefix only, so a code starting with the language letters is accepted.
                    if (!value.startsWith(langcode)) continue
                    langCountry = value
                    if (value.endsWith(country)) break
                }
                // A system locale with no listed code is skipped, and the next preferred one is
                // tried.
                if (langCountry.isEmpty()) continue

                val langs = if (langCountry.contains("-")) {
                    Regex("-").split(langCountry, 2).map { it.trim() }
                } else {
                    listOf(langCountry, "")
                }
                val lan = langs[0]
                val country2 = langs[1]
                // Saving the found code means later calls take the stored-code branch and skip the
                // search.
                AppComponents.prefs().setStoredString(langCountry)
                return Locale(lan, country2.uppercase(Locale.US))
            }
            return Locale.ENGLISH
        }

        val langs: List<String> = if (lang.contains("-")) {
            Regex("-").split(lang, 2).map { it.trim() }
        } else {
            listOf(lang, "")
        }
        val lanLocale = langs[0]
        val country = langs[1]
        return Locale(lanLocale, country.uppercase(Locale.US))
    }

    fun getSystemLocales(): ArrayList<Locale> {
        val list = ArrayList<Locale>()
        val configuration = Resources.getSystem().getConfiguration()
        // From API 24 the full list of user locales is read in preference order. Before that, only
        // the primary locale is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (i in 0 until configuration.getLocales().size()) {
                list.add(configuration.getLocales().get(i))
            }
        } else {
            list.add(configuration.locale)
        }
        return list
    }

    /**
     * Returns true when the code was applied or when it is null or empty. Returns false when it
     * equals the stored code, in which case nothing is done.
     */
    fun applyLanguage(lan: String?, doRecreate: Boolean): Boolean {
        if (lan.isNullOrEmpty()) return true

        val currentLan = AppComponents.prefs().storedString
        if (currentLan != lan) {
            if (doRecreate) {
                vD.Hb7tS1aD().recreatePending = true
            }
            // The code must be stored before resolveLocale runs, because resolveLocale reads it
            // back from preferences.
            AppComponents.prefs().setStoredString(lan)
            val locale = resolveLocale(vD.Hb7tS1aD())
            updateResourcesLocale(vD.Hb7tS1aD(), locale)
            vD.Hb7tS1aD().languageChanged = true
            vD.Hb7tS1aD().sendBroadcast(Intent(localeChangedAction))
            return true
        }
        return false
    }

    fun updateResourcesLocale(context: Context?, locale: Locale) {
        if (context == null) return
        val resources = context.getResources()
        val configuration = resources.configuration
        configuration.setLocale(locale)
        val displayMetrics = resources.displayMetrics
        // The display metrics are copied before updateConfiguration and restored afterwards. This
        // way the call changes only the locale and not the metrics it would rewrite.
        val previousDisplayMetrics = DisplayMetrics()
        previousDisplayMetrics.setTo(displayMetrics)
        resources.updateConfiguration(configuration, displayMetrics)
        resources.displayMetrics.setTo(previousDisplayMetrics)
    }
}
