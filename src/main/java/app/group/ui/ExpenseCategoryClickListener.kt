/*
 * Opens the category sheet for an expense edit screen. A chosen subcategory changes the category
 * image and is written into the expense passed in at construction. That expense is not read from
 * the activity at click time.
 */
package app.group.ui

import android.view.View
import android.widget.ImageView
import app.expense.model.Expense
import app.expense.model.SubCategory
import app.ui.groupsheet.CategorySheetDialog
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class ExpenseCategoryClickListener(
    private val activity: ExpenseEditActivity,
    private val expense: Expense
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val categorySheetDialog = CategorySheetDialog()

        categorySheetDialog.listener = object : CategorySheetDialog.CategoryListener {
            override fun onCategoryChosen(subCategory: SubCategory) {
                // The image view is looked up on each choice rather than held by the listener.
                activity.findViewById<ImageView>(R.id.categoryImageView)
                    .setImageResource(subCategory.resourceId)
                expense.subCategory = subCategory
            }
        }

        categorySheetDialog.show(activity.supportFragmentManager, categorySheetDialog.tag)
    }
}
