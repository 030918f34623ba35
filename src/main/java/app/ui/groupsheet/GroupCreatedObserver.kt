/*
 * When a group is created, logs it, tells the sheet's listener, then dismisses the sheet.
 */
package app.ui.groupsheet

import androidx.lifecycle.Observer

import app.expense.model.Group

class GroupCreatedObserver(private val dialog: GroupSheetDialog) : Observer<Group> {
    override fun onChanged(t: Group?) {
        dialog.logGroupAdded(t!!)
        dialog.listener?.onGroupAdded()
        dialog.dismiss()
    }
}
