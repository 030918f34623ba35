/*
 * Builds a Context whose configuration uses the stored app language. When no language code is
 * stored, it picks French if the device language is French and English otherwise, then saves that
 * choice so later calls reuse it.
 */
package app.session

import android.content.Context
import android.content.res.Configuration
import app.expense.model.Language
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

object LocaleContextWrapper {
    fun applyLocale(context: Context): Context {
        // Get the user's preferred language from SharedPreferences
        val prefs = context.getSharedPreferences(
            "KEY_WALLY_SHARED_PREFS",
            Context.MODE_PRIVATE
        )
        var lang = ""

        val getLanguage = prefs.getString("KEY_LANGUAGE","")
        val languageData = Gson().fromJson<Language>(getLanguage, object : TypeToken<Language>() {}.type)
        val localeCode = languageData?.localeCode
        // A null localeCode selects the fallback. That covers a Language stored without a code as
        // well as no stored Language at all.
        if(localeCode == null){
            // Any other device language maps to English, so "de" gives "en".
            lang = (if(Locale.getDefault().language == "fr") "fr" else "en")
            val language = if(lang == "fr") Language(2, "French", "fr") else Language(1, "English", "en")
            // Serialize the language to JSON using Gson
            val languageJson = Gson().toJson(language, object : TypeToken<Language>() {}.type)
            prefs.edit().also {
                it.putString("KEY_LANGUAGE", languageJson)
            }.apply()
        }else{
            lang = localeCode
        }

        val locale = Locale(lang)
        // This changes the process-wide default, so the device-language check on a later call sees
        // the app language.
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        // The passed context is left unchanged; only the returned context carries the new locale.
        return context.createConfigurationContext(configuration)
    }
}
