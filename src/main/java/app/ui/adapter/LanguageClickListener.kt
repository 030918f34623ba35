/*
 * Reports a click on a language row by passing that row's Language to the adapter's
 * onLanguageSelected callback.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Language

class LanguageClickListener(private val languageAdapter: LanguageAdapter,private val language: Language) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        this.language.let {
            languageAdapter.onLanguageSelected(language)
        }
    }

}
