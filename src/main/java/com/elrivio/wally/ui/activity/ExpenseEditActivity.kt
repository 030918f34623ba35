/*
 * Lets the user edit an Expense received in the launching intent under "INTENT_EXPENSE" and saves
 * it through ExpenseViewModel2. onCreate copies the expense into the form, bill status, member
 * list and category icon, and wires the buttons. The finish button checks the amount, title and
 * member participation, writes the edits back into the same expense object, and runs
 * UpdateExpenseCoroutine when connected. Observers set up in initialize return the saved expense
 * to the caller as RESULT_OK, toggle progress and show errors. Views are reached through
 * findCachedViewById, which keeps each lookup by id.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.expense.model.Expense
import app.expense.model.TabType
import app.session.PrefsStore
import app.ui.adapter.SplitMemberAdapter
import app.category.CategoryCatalog
import app.calendar.BillUploadDialog
import app.group.ui.BillFileNameCallback
import app.group.ui.ExpenseCategoryClickListener
import app.group.ui.ExpenseMembersClickListener
import app.group.ui.ExpenseReceiptClickListener
import app.viewmodel2.ExpenseViewModel2
import app.viewmodel2.UpdateExpenseCoroutine
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import timber.log.Timber
import javax.inject.Inject

/**
 * Activity is responsible for editing expense
 */
class ExpenseEditActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var preferences: PrefsStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only in initialize, from the injected factory; the observers and the update both go
     * through it.
     */
    private lateinit var viewModel: ExpenseViewModel2

    /**
     * Assigned only when the intent carries an "INTENT_EXPENSE" extra, so that extra is required
     * before the finish button is used; edits are written into this object directly.
     */
    lateinit var expense: Expense
    /**
     * Assigned together with expense; its current list supplies member participation when saving.
     */
    lateinit var adapter: SplitMemberAdapter

    // Views looked up by id, kept after the first lookup
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Maps a subcategory id to an icon resource, as read in onCreate.
     */
    private val categoryIcons = CategoryCatalog().iconResIds

    /**
     * Dagger stuff
     */
    override fun androidInjector(): AndroidInjector<Any> {
        // Exposes the injected dispatcher so fragments hosted here can be injected through
        // Dagger's Android injection; the cast is unchecked.
        return dispatchingAndroidInjector as AndroidInjector<Any>
    }

    override fun initialize() {
        // Scoped to this activity, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExpenseViewModel2::class.java)
        // Null results are ignored; a non-null result is the saved expense.
        viewModel.result.observe(this) { data ->
            data?.let {
                logExpenseUpdated(it)

                // The saved expense goes back under the same key it arrived with, so the caller
                // reads it from the result intent.
                val intent = Intent().apply { putExtra("INTENT_EXPENSE", it) }
                setResult(Activity.RESULT_OK, intent)

                showToast(getString(R.string.expense_update_success_message))
                finish()
            }
        }

        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.errorMessage.observe(this) {
            showGenericError(it)
        }
    }

    /**
     * Lifecycle stuff
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_edit)

        val currency = preferences.getCurrency()

        // The currency symbol prefix is set only when a currency is stored; otherwise the layout
        // keeps its own prefix.
        currency?.let {
            (findCachedViewById(ViewIds.amountEditTextLayout) as TextInputLayout).prefixText = it.symbol
        }

        (findCachedViewById(ViewIds.amountEditTextLayout) as TextInputLayout).configurePrefixView()

        (findCachedViewById(ViewIds.addButton) as MaterialButton).visibility = View.VISIBLE

        (findCachedViewById(ViewIds.bottomAppBar) as BottomAppBar).setNavigationOnClickListener {
            val message = getString(R.string.close_update_expense_message)

            alertYesNo(message, {
                finish()
            })
        }

        // If the extras or the expense extra are missing, the form stays empty and none of the
        // listeners inside this block are attached.
        intent.extras?.let { bundle ->

            bundle.getParcelable<Expense>("INTENT_EXPENSE")?.let { expense ->

                this.expense = expense

                val text = expense.text
                val amount = expense.amount

                (findCachedViewById(ViewIds.textEditText) as TextInputEditText).setText(text)
                (findCachedViewById(ViewIds.descriptionEditText) as TextInputEditText).setText(expense.description)
                (findCachedViewById(ViewIds.amountEditText) as TextInputEditText).setText(amount.toString())

                // Sets the bill text, icon, add-button label and change-button visibility from
                // whether a bill file name exists.
                updateBillStatus(expense)

                (findCachedViewById(ViewIds.changeButton) as MaterialButton).setOnClickListener {
                    showBillUploadDialog()
                }

                (findCachedViewById(ViewIds.addButton) as MaterialButton).setOnClickListener {
                    ExpenseReceiptClickListener(this, expense).onClick(it)
                }

                // The add-members button is shown only when the expense already has members, e.g.
                // 2 members shows it and 0 hides it.
                if (expense.members.isEmpty()) {
                    (findCachedViewById(ViewIds.addNewMembersButton) as MaterialButton).visibility = View.GONE
                } else {
                    (findCachedViewById(ViewIds.addNewMembersButton) as MaterialButton).visibility = View.VISIBLE
                }

                (findCachedViewById(ViewIds.membersRecyclerView) as RecyclerView).layoutManager =
                        LinearLayoutManager(this@ExpenseEditActivity, LinearLayoutManager.VERTICAL, false)

                adapter = SplitMemberAdapter(preferences, false)

                (findCachedViewById(ViewIds.membersRecyclerView) as RecyclerView).adapter = adapter

                // The list shown here, possibly edited in the UI, replaces expense.members on
                // save.
                adapter.submitList(expense.members)

                (findCachedViewById(ViewIds.addNewMembersButton) as MaterialButton).setOnClickListener(
                        ExpenseMembersClickListener(this, expense)
                )

                // The image changes only when a subcategory exists and its id has an entry in
                // categoryIcons; otherwise the layout's default stays.
                expense.subCategory?.let {
                    categoryIcons[it.id]?.let {
                        (findCachedViewById(ViewIds.categoryImageView) as ImageView).setImageResource(it)
                    }
                }

                (findCachedViewById(ViewIds.categoryImageView) as ImageView).setOnClickListener(
                        ExpenseCategoryClickListener(this, expense)
                )
            }
        }

        (findCachedViewById(ViewIds.finishButton) as FloatingActionButton).setOnClickListener {
            FirebaseCrashlytics.getInstance().log("Edit expense finish clicked")

            // parseAmount has already set the field error whenever it returns null, so the click
            // just stops.
            val amount = parseAmount() ?: return@setOnClickListener

            var numberOfMembersParticipating = 0

            // The amount is written before the title and member checks, so a later early return
            // still leaves the new amount on the in-memory expense.
            expense.amount = amount

            var title = (findCachedViewById(ViewIds.textEditText) as TextInputEditText).text.toString()
            val description = (findCachedViewById(ViewIds.descriptionEditText) as TextInputEditText).text

            // An empty title puts an error on its layout, and the save stops at the next check.
            if (title.isEmpty()) {
                (findCachedViewById(ViewIds.textEditTextLayout) as TextInputLayout).error = getString(R.string.error_empty_expense_title)
                title = ""
            }

            if (title.isEmpty()) {
                return@setOnClickListener
            }

            expense.text = title

            if (title.isNotEmpty()) {
                expense.description = description.toString()
            }

            // With members present, at least one must participate: 3 members with none
            // participating counts 0, shows a warning and stops without saving.
            if (expense.members.isNotEmpty()) {
                adapter.currentList.forEach {
                    if (it.participating) {
                        numberOfMembersParticipating++
                    }
                }

                if (numberOfMembersParticipating == 0) {
                    val message = getString(R.string.select_members_to_split_warning)
                    showToast(message)

                    return@setOnClickListener
                }

                expense.members = adapter.currentList
            }

            // The stored user, when present, replaces expense.user before saving.
            preferences.getUserData()?.let { expense.user = it }

            // The update runs only inside runIfConnected; its result, loading state and errors
            // come back through the observers registered in initialize.
            runIfConnected {
                viewModel.executeRoutine(UpdateExpenseCoroutine(viewModel, expense))
            }
        }
    }

    /**
     * Activity stuff
     */
    private fun logExpenseUpdated(expense: Expense) {
        // Logs an "expense_updated" analytics event; yes/no facts are sent as the strings "true"
        // or "false".
        Firebase.analytics.apply {
            val bundle = Bundle().apply {
                expense.subCategory?.name?.let {
                    putString("category", it)
                }

                expense.amount?.let { putDouble("amount", it.toDouble()) }

                val hasBillAttached = (expense.billFileName != null).toString()
                putString("bill_attached", hasBillAttached)

                val hasDescriptionAdded = (expense.description != null).toString()
                putString("description_added", hasDescriptionAdded)

                expense.splitType?.name?.let {
                    putString("split_type", it)
                }

                // text_changed compares the title with the subcategory name: title "Lunch" with
                // subcategory "Food" gives "true", and with no subcategory the comparison is
                // against null, which also gives "true".
                expense.text?.let {
                    val isTextChanged = (it != expense.subCategory?.name).toString()
                    putString("text_changed", isTextChanged)
                }
            }

            logEvent("expense_updated", bundle)
        }
    }

    /**
     * The dialog's listener is a BillFileNameCallback built around this activity, and the dialog
     * is shown under its own tag.
     */
    fun showBillUploadDialog() {
        BillUploadDialog().apply {
            listener = BillFileNameCallback(this@ExpenseEditActivity)
        }.also { it.show(supportFragmentManager, it.tag) }
    }

    /**
     * Opens the full-screen viewer on the bill folder; the image URL extra is added only for a
     * non-empty file name.
     */
    fun openBillImage(expense: Expense) {
        val fileName = expense.billFileName
        val intent = Intent(this, FullScreenImageActivity::class.java)
        intent.putExtra("INTENT_IMAGE_FOLDER", TabType.BILL.text)

        if (!fileName.isNullOrEmpty()) {
            intent.putExtra("INTENT_IMAGE_URL", fileName)
        }

        startActivity(intent)
    }

    /**
     * Returns the entered amount or null, setting the field error for each rejected case. "" gives
     * the empty-amount error and "0" gives the zero error. "12.5" clears the error and returns
     * 12.5f. "abc" throws NumberFormatException, which is logged and reported while the previous
     * error stays.
     */
    private fun parseAmount(): Float? {
        val amountString = (findCachedViewById(ViewIds.amountEditText) as TextInputEditText).text.toString()

        var amount: Float? = null

        if (amountString.isNotEmpty()) {
            try {
                if (amountString.toFloat() == 0f) {
                    (findCachedViewById(ViewIds.amountEditTextLayout) as TextInputLayout).error = getString(R.string.error_zero_amount)
                } else {
                    (findCachedViewById(ViewIds.amountEditTextLayout) as TextInputLayout).error = null
                    amount = (findCachedViewById(ViewIds.amountEditText) as TextInputEditText).text.toString().toFloat()
                }
            } catch (e: NumberFormatException) {
                Timber.e(e, "Cannot convert expense amount to float")
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        } else {
            (findCachedViewById(ViewIds.amountEditTextLayout) as TextInputLayout).error = getString(R.string.error_empty_amount)
        }

        return amount
    }

    /**
     * The shown state depends only on whether billFileName is null. A name gives the attached
     * icon, the view label and a visible change button; null gives the add label and hides the
     * change button.
     */
    fun updateBillStatus(expense: Expense) {
        if (expense.billFileName != null) {
            (findCachedViewById(ViewIds.billStatusTextView) as TextView).text = getString(R.string.your_nill)
            (findCachedViewById(ViewIds.billStatusImageView) as ImageView).setImageResource(R.drawable.ic_bill_attached)
            (findCachedViewById(ViewIds.addButton) as MaterialButton).text = getString(R.string.view)
            (findCachedViewById(ViewIds.changeButton) as MaterialButton).visibility = View.VISIBLE
        } else {
            (findCachedViewById(ViewIds.billStatusTextView) as TextView).text = getString(R.string.no_bill_n_attached)
            (findCachedViewById(ViewIds.billStatusImageView) as ImageView).setImageResource(R.drawable.ic_no_bill_attached)
            (findCachedViewById(ViewIds.addButton) as MaterialButton).text = getString(R.string.dialog_button_add)
            (findCachedViewById(ViewIds.changeButton) as MaterialButton).visibility = View.GONE
        }
    }

    /**
     * Looks a view up once and keeps it in viewCache, creating the map on first use. A null result
     * is stored but looked up again next time, because null counts as a miss. Callers cast with
     * as, so an id missing from the layout throws at the cast.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
