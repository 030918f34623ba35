/*
 * Ignores the emitted value. It shows a toast saying repeat expenses were added, then reloads the
 * repeat expense list through LoadExpensesAction when connected.
 */
package app.home.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.elrivio.wally.R

class ExpenseAddedObserver<T>(private val fragment: RepeatExpensesFragment) : Observer<T> {
  override fun onChanged(o: T) {
    Toast.makeText(
        fragment.context, fragment.getString(
        R.string.repeat_expenses_added
                                            ), Toast.LENGTH_SHORT
                  ).show()
    fragment.runIfConnected(LoadExpensesAction(fragment))
  }
}
