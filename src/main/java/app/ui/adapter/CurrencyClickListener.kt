/*
 * Click handler that passes its bound, non-null currency to the adapter's current onItemClick
 * callback.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Currency

class CurrencyClickListener(private val adapter: CurrencyAdapter, private val currency: Currency) : View.OnClickListener {

    override fun onClick(v: View) {

        adapter.onItemClick(currency)

    }

}
