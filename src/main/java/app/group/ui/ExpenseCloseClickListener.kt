package app.group.ui

import android.view.View
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class ExpenseCloseClickListener(
    private val activity: ExpenseEditActivity
) : View.OnClickListener {
    /**
     * A close click asks before discarding the edit, then finishes the activity.
     */
    override fun onClick(view: View?) {
        activity.alertYesNo(activity.getString(R.string.close_update_expense_message), { activity.finish() })
    }
}
