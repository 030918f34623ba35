/*
 * Shows a list of expenses and picks what to load from its arguments: expenses for a date, for a
 * group, or for the current user. The view model's repository feeds state, loading visibility and
 * empty visibility into observer classes. The paged expense list goes to AdapterObserver, and all
 * of these are bound to the view lifecycle. Tapping an expense opens the editor for a result, and
 * an OK result invalidates the current data source so the list reloads.
 */
package app.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.expense.model.Group
import app.profile.ViewIds
import app.session.PrefsStore
import app.tutorial.dialogs.ExpenseTutorialDialog
import app.ui.adapter.ExpenseAdapter
import app.ui.base.BaseFragment
import app.viewmodel2.ExpenseListViewModel
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import javax.inject.Inject
import unnamed.ExpenseVisibilityObserver

class ExpenseListFragment : BaseFragment() {
    /**
     * Both are lateinit and assigned in onViewCreated, so reading either one before that throws.
     */
    lateinit var viewModel: ExpenseListViewModel
    lateinit var adapter: ExpenseAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: PrefsStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_expense_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show tutorial the first time that the user sees this fragment
        preferences.isExpenseTutorialShown =
            preferences.prefs.getBoolean(preferences.expenseTutorialKey, false)
        // The flag is stored as true right after the dialog is shown, so the tutorial appears
        // once, even if it is dismissed at once or the view is recreated.
        if (!preferences.isExpenseTutorialShown) {
            ExpenseTutorialDialog().apply {
                show(this@ExpenseListFragment.parentFragmentManager, tag)
            }

            preferences.prefs.edit {
                putBoolean(preferences.expenseTutorialKey, true)
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.expenseRecyclerView).layoutManager =
            LinearLayoutManager(context)

        // The user id is null when no user data is stored; tapping a row calls openExpenseEditor
        // with that expense.
        adapter = ExpenseAdapter(preferences, preferences.getUserData()?.id) { expense ->
            openExpenseEditor(expense)
        }

        requireView().findViewById<RecyclerView>(ViewIds.expenseRecyclerView).adapter = adapter

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ExpenseListViewModel::class.java
        )

        viewModel.repository.state.observe(viewLifecycleOwner, StateObserver(this))
        // The same observer class serves both the loading view and the empty view, told apart by
        // its first argument.
        viewModel.repository.loadingVisibility.observe(
            viewLifecycleOwner,
            ExpenseVisibilityObserver(0, this)
        )
        viewModel.repository.emptyVisibility.observe(
            viewLifecycleOwner,
            ExpenseVisibilityObserver(1, this)
        )

        viewModel.expenses.observe(viewLifecycleOwner, AdapterObserver(this))

        val dateTime = arguments?.getString("INTENT_DATE_TIME")
        val group = arguments?.getParcelable<Group>("INTENT_GROUP")

        // A date takes precedence over a group: with both arguments set, only the date's expenses
        // load, and with neither set, the user's own expenses load.
        if (dateTime == null) {
            if (group == null) {
                runIfConnected(UserExpensesAction(this))
            } else runIfConnected(GroupExpensesAction(this, group))
        } else {
            runIfConnected(DateExpensesAction(this, dateTime))
        }
    }

    /******************************************************************************
     * Open the expense activity to be edited
     ******************************************************************************/

    private fun openExpenseEditor(expense: Expense) {
        Intent(context, ExpenseActivity::class.java).apply {
            putExtra("INTENT_EXPENSE", expense)
            // Request code 1 is the one onActivityResult checks before reloading.
            startActivityForResult(this, 1)
        }
    }

    /******************************************************************************
     * Reload the expenses to reflect any changes in case if the result
     * code is OK.
     ******************************************************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // If no list has been delivered yet, value is null and nothing is invalidated.
            runIfConnected { viewModel.expenses.value?.dataSource?.invalidate() }
        }
    }

    /******************************************************************************
     * Show an error message.
     ******************************************************************************/

    fun showMessage(msg: String) {
        // Delegates to the base fragment's generic error display.
        showGenericError(msg)
    }
}
