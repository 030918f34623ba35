/*
 * Shared base for expense screens. It keeps one mutable expense, gives it a default category, lets
 * the category button replace that category, and opens the expense dialog with a plain callback.
 * The category sheet and the expense dialog each take a listener object, so the lambdas are
 * wrapped in SubCategoryCallback and NoArgCallback.
 */
package app.group.ui

import android.os.Bundle
import com.elrivio.wally.R
import app.calendar.AddExpenseDialog
import app.expense.model.Expense
import app.expense.model.SubCategory
import app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_group.*

/**
 * Base for screens that build an [Expense]: holds the expense being edited, wires the
 * category picker and opens the expense dialog.
 */
abstract class ExpenseBaseActivity : BaseActivity() {
    // @JvmField exposes this as a plain public field with no getter or setter, so callers read and
    // replace it directly.
    @JvmField var expense: Expense = Expense()

    // The dialog's listener has only a save event, so the callback runs after a save and at no
    // other time.
    fun showExpenseDialog(expense: Expense, callback: () -> Unit) {
        val dialog = AddExpenseDialog.newInstance(expense, true)
        dialog.listener = NoArgCallback(callback)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)

        // Each screen starts with the shopping subcategory, id 3, until the user picks another
        // one.
        expense.subCategory = SubCategory(
            3L,
            getString(com.elrivio.wally.R.string.category_shopping),
            com.elrivio.wally.R.drawable.category_round_shopping_basket
        )

        categoryButton.setOnClickListener {
            // The button icon and the expense's subcategory are set together, so the picker's
            // display matches what will be saved.
            val callback: (SubCategory) -> Unit = {
                categoryButton.setIconResource(it.resourceId)
                expense.subCategory = it
            }
            val categorySheetDialog = app.ui.groupsheet.CategorySheetDialog()
            categorySheetDialog.listener = SubCategoryCallback(callback)
            categorySheetDialog.show(supportFragmentManager, categorySheetDialog.tag)
        }
    }

    class NoArgCallback(private val callback: () -> Unit) : AddExpenseDialog.Listener {
        override fun onExpenseSaved() {
            callback()
        }
    }
}
