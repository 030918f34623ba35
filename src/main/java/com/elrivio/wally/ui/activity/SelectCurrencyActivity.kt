/*
 * Lets the user search currencies and pick one, which is saved to PrefsStore before the screen
 * finishes with RESULT_OK. Each text change, plus an empty query at start, goes to
 * CurrencySearchViewModel.queryText when connected. initialize observes the repository's failure
 * and loading plus the view model's currencies, which feed the CurrencyAdapter. The
 * members-selection layout is reused, with its finish button hidden.
 */
package com.elrivio.wally.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.session.PrefsStore
import app.ui.adapter.CurrencyAdapter
import app.viewmodel2.CurrencySearchViewModel
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.elrivio.wally.R

class SelectCurrencyActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var preferences: PrefsStore

    override fun initialize() {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(CurrencySearchViewModel::class.java)
        viewModel.repository.failure.observe(this, Observer {
            // A failure without error text is shown as an empty string.
            showSearchError(it.error.orEmpty())
        })

        viewModel.repository.loading.observe(this, Observer {
            // The list is hidden while a search loads and shown again when loading ends.
            if (it) {
                (ViewIds.contactRecyclerView.cache() as RecyclerView).visibility = View.GONE
            } else {
                (ViewIds.contactRecyclerView.cache() as RecyclerView).visibility = View.VISIBLE
            }
        })

        viewModel.currencies.observe(this, Observer {
            // adapter is set in onCreate, so currencies must not emit before then or the lateinit
            // access fails.
            adapter.submitList(it)
        })
    }


    /**
     * Keyed by view id. A null result is retried on the next call because null counts as missing.
     */
    private val viewCache = HashMap<Int, View?>()

    // Looks up a view by its id, remembering the result for later calls.
    private fun Int.cache(): View? {
        var cachedView = viewCache[this]
        if (cachedView == null) {
            cachedView = findViewById(this)
            viewCache[this] = cachedView
        }
        return cachedView
    }

    private lateinit var viewModel: CurrencySearchViewModel
    private lateinit var adapter: CurrencyAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_members)
        setSupportActionBar(ViewIds.bottomAppBar.cache() as BottomAppBar)
        (ViewIds.bottomAppBar.cache() as BottomAppBar).setNavigationOnClickListener { finish() }

        (ViewIds.searchEditText.cache() as TextInputEditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires on every keystroke, so each change sends a new query, but only inside
            // runIfConnected.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                runIfConnected {
                    viewModel.queryText.value = s.toString()
                }
            }

        })

        adapter = CurrencyAdapter {
            preferences.saveCurrency(it)
            setResult(RESULT_OK)
            finish()
        }

        (ViewIds.contactRecyclerView.cache() as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (ViewIds.contactRecyclerView.cache() as RecyclerView).adapter = adapter
        (ViewIds.finishButton.cache() as FloatingActionButton).visibility = View.GONE
        // Uses the same path as typing to seed an empty query before the user types anything.
        runIfConnected {
            viewModel.queryText.value = ""
        }
    }

    private fun showSearchError(errorText: String) {
        showGenericError(errorText)
    }
}
