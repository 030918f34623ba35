/*
 * Reformats its own text whenever it changes, expecting a currency symbol, a space and an amount,
 * and rewriting the amount with comma grouping and two decimals. Each constructor calls
 * initialize, which attaches the one TextWatcher that does this work. The watcher detaches itself
 * while it sets the new text and reattaches afterwards, so its own change does not trigger it
 * again.
 */
package com.elrivio.wally.model.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.elrivio.wally.R
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CurrencyTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Setting text below fires onTextChanged again; removing the watcher first stops
                // it from recursing on its own output.
                this@CurrencyTextView.removeTextChangedListener(this)
                // Expects the text as symbol, space, amount. text[0] is the symbol and text[1] the
                // amount; text without a space has no text[1] and is left as it is.
                val text = s?.split(" ")
                if (text != null && text.size > 1) {
                    val amountStringFormat = context.getString(R.string.amount_string)
                    // remove all "," commas from string if any
                    var cleanString = text[1].replace(",", "")
                    // Separators are forced to ',' and '.' whatever the default locale is, so the
                    // output always looks like 1,234.50.
                    val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault()).apply {
                        groupingSeparator = ','
                        decimalSeparator = '.'
                    }
                    val df = DecimalFormat("#,##0.00", symbols)
                    // The zero checks look at the raw text[1], while the formatting uses the
                    // comma-free copy. For example, "$ 1234.5" gives cleanString "1234.5" and
                    // formattedValue "1,234.50".
                    val formattedValue =
                        if (text[1].isEmpty() || text[1] == "0" || text[1] == "0.0") {
                            "0.00"
                        } else {
                            df.format(cleanString.toDouble())
                        }
                    val formattedString = String.format(amountStringFormat, text[0], formattedValue)
                    this@CurrencyTextView.text = formattedString
                }
                // The watcher is reattached even when the text had no space and was left
                // unchanged.
                this@CurrencyTextView.addTextChangedListener(this)
            }
        })
    }
}
