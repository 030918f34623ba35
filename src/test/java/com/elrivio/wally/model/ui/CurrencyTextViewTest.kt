/*
 * Checks that CurrencyTextView reformats text set on it: "₹ 1234.5" becomes "₹ 1,234.50", and
 * empty text stays empty.
 */
package com.elrivio.wally.model.ui

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyTextViewTest {

    @Test
    fun anAmountIsGroupedWithTwoDecimalsAndTextWithoutASymbolIsLeftAsItIs() {
        val amount = CurrencyTextView(RuntimeEnvironment.getApplication())
        amount.text = "₹ 1234.5"
        assertEquals("₹ 1,234.50", amount.text.toString())
        amount.text = ""
        assertEquals("", amount.text.toString())
    }
}
