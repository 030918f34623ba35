/*
 * Drives the add-expense dialog's success state when a value arrives. It swaps the saving
 * animation for the check mark, retitles the dialog, schedules a delayed DeferredButtonClick, logs
 * an analytics event and then notifies the dialog's listener.
 */
package app.calendar

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler

import app.category.CategoryCatalog
import app.expense.model.Expense

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer

class ExpenseAddedObserver<T>(val addExpenseDialog: AddExpenseDialog) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value still plays the success UI and notifies the listener, but skips the
        // analytics event.
        val expense = t as Expense?
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints so only the two alpha values change; applyTo
        // writes them back, hiding the saving animation and showing the check layout.
        constraintSet.clone(addExpenseDialog.binding.parentLayout)
        constraintSet.setAlpha(addExpenseDialog.binding.savingAnimation.id, 0f)
        constraintSet.setAlpha(addExpenseDialog.binding.checkLayout.id, 1f)
        constraintSet.applyTo(addExpenseDialog.binding.parentLayout)
        (addExpenseDialog.binding.imgCheck.drawable as AnimatedVectorDrawable).start()
        addExpenseDialog.binding.dialogTitleTextView.text = addExpenseDialog.getString(R.string.dialog_title_expense_added)
        // Runs DeferredButtonClick, built with this observer, 1500 ms later on the looper of the
        // calling thread.
        Handler().postDelayed(DeferredButtonClick(this), 1500)
        expense?.let {
            val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
            val params = Bundle()
            // Optional fields add their key only when present, while bill_attached and
            // description_added are always logged as the strings "true" or "false".
            it.subCategory?.name?.let { name -> params.putString("category", name) }
            it.amount?.let { amount -> params.putDouble("amount", amount.toDouble()) }
            params.putString("bill_attached", (it.billFileName != null).toString())
            params.putString("description_added", (it.description != null).toString())
            it.splitType?.name?.let { name -> params.putString("split_type", name) }
            run {
                // With no context, no label resolves, so "text_changed" is logged as "true".
                if (it.text != null) {
                    // whether the text differs from every category label
                    params.putString("text_changed", (CategoryCatalog().labelResIds.values
                        .firstOrNull { txt -> return@firstOrNull addExpenseDialog.context?.getString(txt) == it.text } == null).toString())
                }
            }
            firebaseAnalytics.logEvent("expense", params)
        }
        // Reached for null and non-null values alike, after any event is logged; nothing happens
        // if no listener is set.
        addExpenseDialog.listener?.onExpenseSaved()

    }
}
