/*
 * Lists repeat expenses as nested groups whose rows can be added or skipped, each action sent to
 * the view model as a routine. On view creation it installs an empty list, gets the view model,
 * attaches four observers to the view lifecycle, then starts loading through runIfConnected.
 * updateList builds a new adapter on every call rather than updating the existing one.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.expense.model.ExpenseRequest
import app.session.PrefsStore
import app.ui.adapter.RepeatExpenseListAdapter
import app.ui.base.BaseFragment
import app.viewmodel2.AddExpenseRoutine
import app.viewmodel2.RepeatExpenseViewModel
import app.viewmodel2.SkipExpenseRoutine
import com.elrivio.wally.R
import javax.inject.Inject

class RepeatExpensesFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var preferences: PrefsStore

    lateinit var viewModel: RepeatExpenseViewModel
    private lateinit var repeatExpenseAdapter: RepeatExpenseListAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_repeat_expenses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before viewModel is assigned. This works because the row callbacks read viewModel
        // only when an action fires, and by then the assignment below has run.
        updateList(arrayListOf())

        viewModel = ViewModelProvider(this, viewModelFactory).get(RepeatExpenseViewModel::class.java)

        // Binding to viewLifecycleOwner detaches these observers when the view is destroyed, so
        // they never touch a dead view.
        viewModel.result.observe(viewLifecycleOwner, ExpenseAddedObserver(this))
        viewModel.total.observe(viewLifecycleOwner, RepeatSkippedObserver(this))
        viewModel.expenseList.observe(viewLifecycleOwner, ExpenseListObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, ProgressObserver(this))

        runIfConnected(LoadExpensesAction(this))
    }

    fun updateList(expenses: ArrayList<ArrayList<Expense>>) {
        // The add callback pairs the expense with its own repeatedAt value. The skip callback does
        // nothing when the id is null, and otherwise passes the id as a Long.
        repeatExpenseAdapter = RepeatExpenseListAdapter(
                preferences,
                { expense ->
                    viewModel.executeRoutine(AddExpenseRoutine(viewModel, ExpenseRequest(expense, expense.repeatedAt)))
                },
                { expense ->
                    expense.id?.let { id ->
                        viewModel.executeRoutine(SkipExpenseRoutine(viewModel, id.toLong()))
                    }
                },
                expenses
        )

        // The layout manager is also replaced on every call. requireView throws if the fragment
        // has no view at that moment.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        (requireView().findViewById<RecyclerView>(R.id.recyclerView)).adapter = repeatExpenseAdapter
    }
}
