/*
 * Passes the bound group to the adapter's listener, which is looked up at tap time.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Group

class GroupClickListener(val adapter:GroupAdapter, val group:Group):View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener(group)
    }
}
