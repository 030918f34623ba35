/*
 * Reacts to any emitted value, whatever it holds, by toasting a two-part retry message and
 * animating the add-expense dialog back to its note layout.
 */
package app.calendar

import com.elrivio.wally.R

import androidx.lifecycle.Observer

class ErrorMessageObserver<T>(val addExpenseDialog: AddExpenseDialog) : Observer<T> {
    override fun onChanged(t: T) {
        addExpenseDialog.showToast("${addExpenseDialog.getString(R.string.something_went_wrong)} ${addExpenseDialog.getString(R.string.please_try_again)}")
        addExpenseDialog.animateToLayout(R.layout.expense_dialog_note, addExpenseDialog.binding.parentLayout)
    }
}
