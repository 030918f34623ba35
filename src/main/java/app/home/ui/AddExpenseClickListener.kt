/*
 * Checks the amount typed on the home screen. If it parses to a nonzero number, it copies the
 * amount into the fragment's shared expense and opens the add-expense dialog with that expense.
 * Each step reads the field again through the fragment's view, so the view must exist when the
 * click arrives. The dialog opens only inside runIfConnected.
 */
package app.home.ui

import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elrivio.wally.R
import app.calendar.AddExpenseDialog
import app.profile.ViewIds
import timber.log.Timber

class AddExpenseClickListener(private val fragment: HomeFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    // log event to Firebase
    FirebaseCrashlytics.getInstance().log("Add expense clicked")

    // An empty field shows the empty-amount error, and text that is no number the zero-amount
    // error; the dialog is then never opened.
    if (fragment.requireView().findViewById<TextInputEditText>(ViewIds.amountEditText).text!!.isNotEmpty()) {
      // The elvis maps text that will not parse to 0.0f, so "abc" and "0.00" both end up here as
      // 0.0f and return with the zero-amount error.
      if ((fragment.requireView().findViewById<TextInputEditText>(ViewIds.amountEditText)
              .text.toString()
              .toFloatOrNull() ?: 0.0f) == 0.0f
      ) {
        fragment.requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).error =
            fragment.getString(R.string.error_zero_amount)
        return
      } else {
        // Clears an error left by an earlier invalid click once the amount is valid.
        fragment.requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).error =
            null
      }

      try {
        fragment.expense.amount =
            fragment.requireView().findViewById<TextInputEditText>(ViewIds.amountEditText)
                .text.toString()
                .toFloat()
      } catch (e: NumberFormatException) {
        Timber.e(e, "Cannot convert expense amount to float")
        // record non-fatal exception
        FirebaseCrashlytics.getInstance().recordException(e)
      }

      fragment.runIfConnected {
        // This is the same Expense object the fragment holds, so it carries the category set by
        // onCategoryChosen along with the amount written above.
        val expense = fragment.expense

        val intent = Bundle()
        intent.putParcelable("INTENT_EXPENSE", expense)
        intent.putBoolean("INTENT_HOST", false)
        val addExpenseDialog = AddExpenseDialog().apply {
          arguments = intent
        }
        addExpenseDialog.show(fragment.childFragmentManager, "EXPENSE")
      }
    } else {
      fragment.requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).error =
          fragment.getString(R.string.error_empty_amount)
    }
  }
}
