/*
 * Shows each group of expenses as one row that holds a vertical ViewPager2 paging through that
 * group. Every bind builds a fresh RepeatExpenseAdapter that shares the preferences and the add
 * and remove callbacks, sets up the pager with three offscreen pages and a depth transformer, and
 * then submits the group's list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.expense.model.Expense
import app.session.PrefsStore
import app.expense.ui.DepthPageTransformer
import com.elrivio.wally.R
import kotlinx.android.synthetic.main.repeat_expense_list_view.view.*

class RepeatExpenseListAdapter(
    private val preferences: PrefsStore,
    private val onAddClick: (expense: Expense) -> Unit,
    private val onRemoveClick: (expense: Expense) -> Unit,
    private val expenseGroups: ArrayList<ArrayList<Expense>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = expenseGroups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = (holder as RepeatExpenseViewHolder).itemView
        val expenses = expenseGroups[position]
        // A new adapter on each bind keeps a recycled row from showing the pages of the group it
        // held before.
        val adapter = RepeatExpenseAdapter(preferences, onAddClick, onRemoveClick)
        itemView.viewpager.run {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            this.adapter = adapter
            offscreenPageLimit = 3
            setPageTransformer(DepthPageTransformer(3))
        }
        adapter.submitList(expenses)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.repeat_expense_list_view, parent, false)
        return RepeatExpenseViewHolder(view)
    }

    // The view is inflated without being attached, so rootView is the inflated view itself.
    class RepeatExpenseViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)
}
