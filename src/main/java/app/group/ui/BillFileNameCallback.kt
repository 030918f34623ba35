/*
 * Writes the uploaded bill's file name into the edit screen's expense, then refreshes that
 * screen's bill status from the same expense.
 */
package app.group.ui

import app.calendar.BillUploadDialog
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class BillFileNameCallback(
    private val activity: ExpenseEditActivity
) : BillUploadDialog.UploadCallback {
    override fun onUploaded(name: String) {
        activity.expense.billFileName = name
        activity.updateBillStatus(activity.expense)
    }
}
