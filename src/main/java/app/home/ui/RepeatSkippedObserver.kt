/*
 * Ignores the emitted value. It shows a toast saying a repeat expense was skipped, then reloads
 * the repeat expense list through LoadExpensesAction when connected.
 */
package app.home.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.elrivio.wally.R

class RepeatSkippedObserver<T>(private val fragment: RepeatExpensesFragment) : Observer<T> {
  override fun onChanged(remove: T) {
    Toast.makeText(
        fragment.context, fragment.getString(
        R.string.repeat_expense_skipped
                                            ), Toast.LENGTH_SHORT
                  ).show()
    fragment.runIfConnected(LoadExpensesAction(fragment))
  }
}
