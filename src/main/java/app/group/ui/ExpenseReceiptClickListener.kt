package app.group.ui

import android.view.View
import app.expense.model.Expense
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class ExpenseReceiptClickListener(
    private val activity: ExpenseEditActivity,
    private val expense: Expense
) : View.OnClickListener {
    /**
     * A null bill file name means no receipt is attached, so the bill upload dialog opens instead.
     */
    override fun onClick(view: View?) {
        if (expense.billFileName != null) {
            activity.openBillImage(expense)
        } else {
            activity.showBillUploadDialog()
        }
    }
}
