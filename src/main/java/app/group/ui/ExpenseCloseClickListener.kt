package app.group.ui

import android.view.View
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class ExpenseCloseClickListener(
    private val activity: ExpenseEditActivity
) : View.OnClickListener {
    /**
     * A close click opens the activity's category dialog. Nothing is finished here.
     */
    override fun onClick(view: View?) {
        activity.showCategoryDialog()
    }
}
