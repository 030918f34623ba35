/*
 * Writes yesterday's formatted total and the pending repeat count into the fragment's
 * summaryTexts, then tells the pager adapter to redraw. A null value changes nothing.
 */
package app.home.ui

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.elrivio.wally.R
import app.model.HomePagerResponse
import app.profile.ViewIds

class SummaryObserver<T>(private val fragment: HomeFragment) : Observer<T> {
  override fun onChanged(o: T) {
    val response = o as HomePagerResponse?
    if (response != null) {
      val symbol = fragment.preferences.getCurrency()?.symbol
      if (symbol != null) {
        // Without a currency symbol, slot 0 keeps its previous text while the count still updates.
        fragment.summaryTexts.set(
            0,
            String.format(
                fragment.getString(R.string.amount_string),
                symbol,
                response.yesterDayExpense
                                      )
                               )
      }

      fragment.summaryTexts.set(
          1,
          response.pendingRepeatedExpenses.toString()
                               )
      fragment.requireView().findViewById<ViewPager2>(ViewIds.topViewPager).adapter?.notifyDataSetChanged()
    }
  }
}
