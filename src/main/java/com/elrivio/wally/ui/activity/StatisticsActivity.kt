/*
 * Shows a month's spending per top-level category and the month's total. onCreate builds the
 * category tree, wires the toolbar and the arrow and back clicks through StatisticsClickListener,
 * and shows the current month. initialize attaches observers to the view model and requests
 * statistics for the current time. Each result rolls sub-category amounts up into their top-level
 * categories, drops the ones that are zero and hands the rest to a new adapter. The month and year
 * fields hold the period on screen, and loadCurrentMonth turns them back into a date to request
 * that period.
 */
package com.elrivio.wally.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Statistics
import app.expense.model.StatisticsResponse
import app.expense.model.SubCategory
import app.category.CategoryCatalog
import app.group.ui.LoadStatisticsAction
import app.group.ui.SubCategoryFilter
import app.profile.ViewIds
import app.session.PrefsStore
import app.ui.adapter.StatisticsCategoryAdapter
import app.ui.base.BaseActivity
import app.viewmodel2.StatisticsViewModel
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.elrivio.wally.R
import com.elrivio.wally.model.ui.CurrencyTextView
import java.time.LocalDateTime
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import unnamed.StatisticsClickListener

class StatisticsActivity : BaseActivity() {
    lateinit var viewModel: StatisticsViewModel
    lateinit var adapter: StatisticsCategoryAdapter
    /**
     * Holds 1–12 once updateDisplayedMonth has run and stays 0 before that. It is written only by
     * updateDisplayedMonth and read by loadCurrentMonth.
     */
    @JvmField var month: Int = 0
    @JvmField var year: Int = 0

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var preferences: PrefsStore

    /**
     * The order of this list sets the row order of the per-category totals built in the result
     * observer.
     */
    var categories = arrayListOf<SubCategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)
        val categoryCatalog = CategoryCatalog()
        // Must be filled before a result arrives, because the result observer adds amounts against
        // this list.
        categories = categoryCatalog.buildCategoryTree(applicationContext)

        // Support actionbar
        val toolbar = findViewById<BottomAppBar>(ViewIds.bottomAppBar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        findViewById<MaterialButton>(ViewIds.backButton).setOnClickListener(
            StatisticsClickListener(
                0,
                this
            )
        )

        val recyclerView = findViewById<RecyclerView>(ViewIds.statisticsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val initialTime = LocalDateTime.now()
        // The next arrow starts hidden while the current month is shown.
        findViewById<ImageView>(ViewIds.nextImageView).visibility = View.GONE
        this.updateDisplayedMonth(initialTime)
        findViewById<ImageView>(ViewIds.nextImageView).setOnClickListener(
            StatisticsClickListener(
                1,
                this
            )
        )
        findViewById<ImageView>(ViewIds.previousImageView).setOnClickListener(
            StatisticsClickListener(
                2,
                this
            )
        )
    }

    fun loadCurrentMonth(activity: StatisticsActivity) {
        // withMonth runs before withYear, and each one moves an invalid day back to the month's
        // last valid day. For example, on day 31 with month 4 stored, the date becomes day 30 of
        // April.
        val time = LocalDateTime.now().withMonth(activity.month).withYear(activity.year)
        activity.updateDisplayedMonth(time)
        // With no user id this returns after the label has changed, so no data is loaded for the
        // new period.
        val userId = activity.preferences.getUserData()?.id?.toLong() ?: return

        activity.runIfConnected(
            LoadStatisticsAction(
                userId,
                activity,
                time
            )
        )
    }

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory)[StatisticsViewModel::class.java]
        viewModel.result.observe(
            this,
            object : Observer<StatisticsResponse> {
                override fun onChanged(response: StatisticsResponse) {
                    val total = response.total
                    // A null total or a missing currency symbol ends handling, and the screen
                    // keeps its previous contents.
                    if (total == null) return
                    val totalValue = total.toFloat()
                    val currency = preferences.getCurrency()?.symbol ?: return
                    findViewById<CurrencyTextView>(ViewIds.totalAmountTextView).text = String.format(
                        getString(R.string.amount_string),
                        currency,
                        totalValue
                    )
                    // A new adapter is built for every result, so the row scaling uses the new
                    // total.
                    adapter = StatisticsCategoryAdapter(
                        currency,
                        totalValue,
                        SubCategoryFilter(this@StatisticsActivity, response)
                    )
                    val recyclerView =
                        findViewById<RecyclerView>(ViewIds.statisticsRecyclerView)
                    recyclerView.adapter = adapter
                    // The empty-state layout shows only when the total is exactly 0.
                    if (totalValue == 0F) {
                        findViewById<ConstraintLayout>(ViewIds.noGroupLayout).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<ConstraintLayout>(ViewIds.noGroupLayout).visibility =
                            View.GONE
                    }
                    val statistics = response.data

                    // Gets one zero entry per top-level category, so temp[index] always matches
                    // categories[index].
                    val temp = arrayListOf<Statistics>()
                    for (cat in categories) {
                        temp.add(
                            Statistics(
                                cat.id,
                                0F
                            )
                        )
                    }
                    // Add each amount to the top-level category it belongs to
                    for ((index, main) in categories.withIndex()) {
                        for (sc in statistics) {
                            // A statistic counts toward main when its subCategoryId is main's own
                            // id or a child's id. For example, with main 5 and children 7 and 8, a
                            // statistic for 8 is added at main's index.
                            if (main.id != sc.subCategoryId && main.categories
                                    ?.indexOfFirst { it.id == sc.subCategoryId } == -1
                            ) continue
                            // Statistics with a null amount add nothing.
                            val amount = sc.amount ?: continue
                            temp[index].amount = temp[index].amount?.plus(amount)
                        }
                    }

                    // Categories whose sum is exactly 0F are dropped, and the remaining list is
                    // kept in nonZeroItems.
                    nonZeroItems = temp.filter { it.amount != 0F }
                    adapter.setItems(nonZeroItems)
                }
            }
        )
        viewModel.loading.observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(loading: Boolean) {
                    // The progress indicator follows the view model's loading flag.
                    if (loading) showProgress() else hideProgress()
                }
            }
        )
        viewModel.errorMessage.observe(
            this,
            object : Observer<String> {
                override fun onChanged(msg: String) {
                    showErrorMessage(this@StatisticsActivity, msg)
                }
            }
        )
        // The first request uses the current time in ISO text form from toString. It is sent only
        // when user data has an id and only through runIfConnected.
        this.preferences.getUserData()?.id?.let { userId ->
            val initialTime = LocalDateTime.now()
            this.runIfConnected {
                viewModel.getStatistics(
                    userId.toLong(),
                    initialTime.toString()
                )
            }
        }
    }

    private fun showErrorMessage(activity: StatisticsActivity, message: String) {
        activity.showGenericError(message)
    }

    @JvmField var nonZeroItems = listOf<Statistics>()

    /**
     * Stores the month number and the year in the fields, then writes the full month name in the
     * default locale followed by the year.
     */
    private fun updateDisplayedMonth(time: LocalDateTime) {
        val month = Month.of(time.monthValue)
        val year = time.year
        this.month = month.value
        this.year = year
        findViewById<TextView>(ViewIds.monthYearTextView).text =
            month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + year.toString()
    }

    /**
     * Back closes the screen, the same as the toolbar navigation click.
     */
    override fun onBackPressed() {
        finish()
    }
}
