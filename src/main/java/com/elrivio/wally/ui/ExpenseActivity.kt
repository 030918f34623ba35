/*
 * Shows one expense passed in the intent extra "INTENT_EXPENSE". handleIntent stores it and
 * bindExpense fills the views. The edit button starts ExpenseEditActivity with request code 1, and
 * a returned expense replaces the current one, is bound again and sets expenseUpdated. Leaving by
 * back or by the toolbar then reports RESULT_OK. The delete menu item asks for confirmation and
 * calls the view model. The observer on its result LiveData treats any emission as a finished
 * deletion and closes the screen with RESULT_OK.
 */
package com.elrivio.wally.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.ExpenseEditActivity
import com.elrivio.wally.ui.activity.FullScreenImageActivity
import app.ui.adapter.SplitMemberAdapter
import app.ui.adapter.formatRelativeTime
import app.category.CategoryCatalog
import app.expense.model.Expense
import app.expense.model.TabType
import app.session.DateConverter
import app.session.PrefsStore
import app.ui.base.BaseActivity
import app.viewmodel2.ExpenseViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_expense.*

class ExpenseActivity : BaseActivity() {
    private val dateParser = DateConverter()
    // Looked up by sub-category id in bindExpense to pick the category image.
    private val categoryIcons = CategoryCatalog().iconResIds
    // Set only when an edit result brings back an expense; read on leaving to decide whether the
    // caller gets RESULT_OK.
    private var expenseUpdated = false
    // Cleared when the intent marks the expense as deleted; onCreateOptionsMenu reads it to leave
    // out the delete menu.
    private var deleteAllowed = true

    @Inject
    lateinit var preferences: PrefsStore

    // Assigned only when an intent or edit result carries an expense; reading it before that, as
    // edit or delete do, throws UninitializedPropertyAccessException.
    lateinit var expense: Expense

    lateinit var viewModel: ExpenseViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun initialize() {
        viewModel =
            ViewModelProvider(this, viewModelFactory)[ExpenseViewModel::class.java]

        // The emitted value is not read; every emission counts as a successful delete.
        viewModel.result.observe(this, Observer { result ->
            showSnackbar(getString(R.string.expense_deleted_message))
            setResult(Activity.RESULT_OK)
            finish()
        })

        viewModel.loading.observe(this, Observer { loading ->
            if (loading) showProgress() else hideProgress()
        })

        viewModel.errorMessage.observe(this, Observer { message ->
            showMessage(message)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Matches the request code used in openEditScreen; other codes are ignored.
                1 -> {
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val updatedExpense = extras.getParcelable<Expense>("INTENT_EXPENSE")
                            // A result without an expense leaves the screen and expenseUpdated
                            // unchanged.
                            if (updatedExpense == null) return
                            expenseUpdated = true
                            expense = updatedExpense
                            bindExpense(updatedExpense)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Without an edit the result stays at the default set by the framework.
        if (expenseUpdated) setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense)
        // show custom toolbar
        setSupportActionBar(bottomAppBar)
        // add navigation handler for toolbar's back button
        bottomAppBar.setNavigationOnClickListener {
            if (expenseUpdated) setResult(Activity.RESULT_OK)
            finish()
        }
        // The delete flag is settled here, before the options menu is built from it.
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (deleteAllowed) {
            menuInflater.inflate(R.menu.delete_expense_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                val message = getString(R.string.delete_expense_confirmation)
                showConfirmation(message, action = {
                    if (preferences.getUserData()?.id != null) {
                        runIfConnected { viewModel.deleteExpense(expense) }
                    } })
            }
        }
        // Returning true for every item means the base class never handles any item itself.
        return true
    }

    private fun handleIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            val appExpense = extras.getParcelable<Expense>("INTENT_EXPENSE")
            if (appExpense != null) {
                // A missing flag defaults to false, so the expense is treated as not deleted.
                val isExpenseDeleted = intent.extras?.getBoolean("INTENT_EXPENSE_DELETED", false)
                if (isExpenseDeleted == true) {
                    val editButton = editButton
                    editButton.visibility = View.GONE
                    // Once deleted, the expense is shown read-only: no edit button and no delete
                    // menu.
                    deleteAllowed = !isExpenseDeleted
                }
                expense = appExpense
                bindExpense(appExpense)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindExpense(expense: Expense) {
        // allow modification from the current user
        val loggedInUser = preferences.getUserData()
        if (loggedInUser != null) {
            // Only the author may edit. The button is only ever hidden here; nothing in
            // bindExpense shows it again.
            if (expense.user?.id != loggedInUser.id) {
                editButton.visibility = View.GONE
            }
        }
        // Without a description the amount is moved to sit right of the category background and
        // below the title. Otherwise the constraints are reloaded from the layout resource, which
        // undoes that move on a later bind.
        if (expense.description.isNullOrEmpty()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(parentLayout)
            constraintSet.clear(amountTextView.id, ConstraintSet.END)
            constraintSet.connect(
                amountTextView.id,
                ConstraintSet.START,
                categoryBackground.id,
                ConstraintSet.END
            )
            constraintSet.connect(
                amountTextView.id,
                ConstraintSet.TOP,
                titleTextView.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(parentLayout)
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.load(this, R.layout.activity_expense)
            constraintSet.applyTo(parentLayout)
        }
        editButton.setOnClickListener { openEditScreen() }
        // Shows the full amount; in the group branch below this is overwritten with the per-member
        // share.
        amountTextView.text =
            String.format(
                getString(R.string.amount_string),
                preferences.getCurrency()?.symbol,
                expense.amount.toString()
            )
        titleTextView.text = expense.text
        descriptionTextView.text = expense.description
        // check if the expense has attachments or not
        if (expense.billFileName != null) {
            billStatusTextView.text = getString(R.string.your_nill)
            billStatusImageView.setImageResource(R.drawable.ic_bill_attached)
            addButton.apply {
                visibility = View.VISIBLE
                text = getString(R.string.view)
                setOnClickListener { openBillImage(expense) }
            }
        } else {
            billStatusTextView.text = getString(R.string.no_bill_n_attached)
            billStatusImageView.setImageResource(R.drawable.ic_no_bill_attached)
            addButton.visibility = View.GONE
        }
        // show expense details and group if any
        if (expense.members.isNullOrEmpty()) {
            membersRecyclerView.visibility = View.GONE
            groupHeadlineDivider.visibility = View.GONE
            groupHeadline.visibility = View.GONE
        } else {
            val filteredMembers = expense.members.filter { m -> m.participating }
            // Share per participating member. For example, 90 split over 3 participants gives 30.
            // With no participant the whole amount is shown.
            val amountPaid = if (filteredMembers.isEmpty()) expense.amount else expense.amount?.div(filteredMembers.size)
            membersRecyclerView.visibility = View.VISIBLE
            groupHeadlineDivider.visibility = View.VISIBLE
            groupHeadline.visibility = View.VISIBLE
            amountTextView.text =
                String.format(
                    getString(R.string.amount_string),
                    preferences.getCurrency()?.symbol,
                    amountPaid.toString()
                )
            // The headline uses the total amount, not the share, formatted like CurrencyTextView:
            // for example 1234.5 becomes "1,234.50", and "0" or "0.0" become "0.00".
            val amount = expense.amount.toString()

            // remove all "," commas from string if any
            val cleanString = amount.replace(",", "")
            val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault()).apply {
                groupingSeparator = ','
                decimalSeparator = '.'
            }
            val df = DecimalFormat("#,##0.00", symbols)
            val formattedString =
                if (amount.isEmpty() || amount == "0" || amount == "0.0") "0.00" else df.format(cleanString.toDouble())

            // Fills paid_amount with the payer's first and last name, the currency symbol and the
            // formatted total.
            groupHeadline.text = String.format(getString(R.string.paid_amount),
                "${expense.user?.firstName} ${expense.user?.lastName}",
                preferences.getCurrency()?.symbol,
                formattedString)
            // The adapter gets the per-member share, so every listed row shows the same amount,
            // and toggling is off.
            val splitMemberAdapter = SplitMemberAdapter(preferences, toggleable = false, showAmounts = true, amount = amountPaid)
            membersRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = splitMemberAdapter
            }
            // All members are submitted, including those not participating; the filter above only
            // sets the share.
            splitMemberAdapter.submitList(expense.members)
        }

        // handle 'time ago' or relative date-time format
        val createdAt = expense.createdAt
        // Without a creation time, timeTextView keeps whatever text it already had.
        if (createdAt != null) {
            val localDateTime = dateParser.parseUtcToLocal(createdAt)
            val dateTime =
                formatRelativeTime(localDateTime, getString(R.string.ago), getString(R.string.yesterday))
            timeTextView.text = dateTime
        }

        // making sure we show the sub_category
        val icon = expense.subCategory?.let { subCategory ->
            categoryIcons[subCategory.id]
        }

        // With no sub-category or no matching icon, the category image is left unchanged.
        if (icon != null) {
            categoryImageView.setImageResource(icon)
        }

        // show group name
        val group = expense.group
        if (group != null) {
            groupName.apply {
                visibility = View.VISIBLE
                text = group.name
            }
        } else {
            groupName.visibility = View.GONE
        }
    }

    override fun showMessage(message:String) {
        showGenericError(message)
    }

    private fun showSnackbar(message: String?) {
        showToast(message)
    }

    private fun openEditScreen() {
        val intent = Intent(this@ExpenseActivity, ExpenseEditActivity::class.java).also {
            it.putExtra("INTENT_EXPENSE", expense)
        }
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(intent, 1)
    }

    private fun openBillImage(expense: Expense) {
        val billImageUrl = expense.billFileName
        val intent =
            Intent(this@ExpenseActivity, FullScreenImageActivity::class.java).apply {
                // The image folder is always sent; the URL only when the bill file name is
                // non-empty.
                putExtra("INTENT_IMAGE_FOLDER", TabType.BILL.text)
                if (!billImageUrl.isNullOrEmpty()) {
                    putExtra("INTENT_IMAGE_URL", billImageUrl)
                }
            }
        startActivity(intent)
    }
}
