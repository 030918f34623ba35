/*
 * Every emitted value shows the same fixed yesterday-expense error message, and the value itself
 * is never shown.
 */
package app.home.ui

import androidx.lifecycle.Observer
import com.elrivio.wally.R

class YesterdayErrorObserver<T>(private val fragment: HomeFragment) : Observer<T> {
  override fun onChanged(o: T) {
    fragment.showError(fragment.getString(R.string.error_yesterday_expense))
  }
}
