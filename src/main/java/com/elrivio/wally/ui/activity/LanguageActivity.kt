/*
 * Shows a fixed list of two languages in a vertical RecyclerView and marks the one whose locale
 * code matches the stored language. Tapping a row never switches language directly: it opens a
 * confirmation dialog that carries a SignOutAction built for the chosen language.
 */
package com.elrivio.wally.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.expense.model.Language
import app.session.PrefsStore
import app.ui.adapter.LanguageAdapter
import app.group.ui.SignOutAction
import com.elrivio.wally.R

class LanguageActivity: BaseActivity() {

    lateinit var preferences : PrefsStore

    override fun initialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)

        // The list is rebuilt on every onCreate, so selection flags never persist from an earlier
        // screen; with no saved language, no entry is marked.
        val languageList = arrayListOf(Language(id = 1, displayName = "English", localeCode = "en"),
                Language(id = 2, displayName = "French", localeCode = "fr"))

        // Mark the saved language as selected
        if (preferences.getLanguage() != null) {
            // Matching is by localeCode only, so a saved "fr" marks French whatever its id or
            // displayName.
            for (language in languageList) {
                if (language.localeCode == preferences.getLanguage()?.localeCode !!) {
                    language.selected = true
                }
            }
        }

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        // The prompt embeds the tapped language's displayName, and the SignOutAction receives both
        // this activity and that language.
        val languageListener: (Language) -> Unit = { language: Language ->
            showConfirmDialog("Do you want to change the language to " + language.displayName + " ?", SignOutAction(this, language))
        }

        val languageAdapter = LanguageAdapter(languageListener)
        recyclerView.adapter = languageAdapter

        // The list is submitted after the flags are set, so the adapter receives the marked
        // selection.
        languageAdapter.submitList(languageList)
    }

}
