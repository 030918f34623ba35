/*
 * Checks that PrefsStore keeps its values across instances, and what it restores, clears and
 * applies. A fresh PrefsStore is made for every save and read, so each value must come from
 * persisted storage and not from one object's state.
 */
package app.session

import android.app.Application
import app.expense.model.Currency
import app.expense.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsStoreTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedUserComesBackInANewStoreWithoutItsSelection() {
        val user = User().apply {
            id = 7L
            firstName = "Asha"
            phoneNumber = "+15550100"
            token = "push"
            isSelected = true
        }
        PrefsStore(context).saveUserData(user)
        PrefsStore(context).saveCurrency(Currency(1, "₹", "Indian Rupee"))

        val store = PrefsStore(context)
        val read = store.getUserData()!!
        assertEquals(7L, read.id)
        assertEquals("Asha", read.firstName)
        assertEquals("+15550100", read.phoneNumber)
        assertEquals("push", read.token)
        // The selection flag is not kept: it comes back false even though it was saved as true.
        assertFalse(read.isSelected)
        assertEquals("₹", store.getCurrency()?.symbol)

        store.clearUserData()
        assertNull(PrefsStore(context).getUserData())
        // Clearing the user leaves the stored currency in place.
        assertEquals("₹", PrefsStore(context).getCurrency()?.symbol)
    }

    @Test
    fun firstStartStoresTheDeviceLanguageThatLaterStartsApply() {
        java.util.Locale.setDefault(java.util.Locale.FRENCH)
        val wrapped = LocaleContextWrapper.applyLocale(context)
        assertEquals("fr", wrapped.resources.configuration.locales[0].language)
        assertEquals("fr", PrefsStore(context).getLanguage()?.localeCode)

        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        // Once a language is stored, later starts apply it even though the default locale has
        // since changed to English.
        assertEquals("fr", LocaleContextWrapper.applyLocale(context).resources.configuration.locales[0].language)
    }
}
