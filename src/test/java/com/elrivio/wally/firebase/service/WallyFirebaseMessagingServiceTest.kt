/*
 * Tests the Firebase messaging service against a local backend and Robolectric shadows. Token
 * rotation is checked in preferences and on the server. Data pushes are delivered through
 * onMessageReceived and read back as the notification posted under id 1. Its content intent then
 * opens the target screen. PrefsStore writes the saved user and currency straight into preferences
 * before a push.
 */
package com.elrivio.wally.firebase.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.expense.model.Contact
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.Group
import app.expense.model.User
import app.network.ApiService
import app.session.PrefsStore
import backend.Backend
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import com.elrivio.wally.ui.activity.GroupActivity
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.signIn
import com.elrivio.wally.ui.activity.startBackend
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallyFirebaseMessagingServiceTest {

    private val backend = Backend()
    private lateinit var api: ApiService
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built on the same application context that the service runs in.
     */
    private val preferences = PrefsStore(context)
    private val asha = User().apply { id = 1L; firstName = "Asha" }
    /**
     * A JSON push payload; 1234.5 exercises the digit grouping and the two-decimal formatting.
     */
    private val dinner = Gson().toJson(Expense(id = 7L, text = "Dinner", amount = 1234.5F, user = asha))

    @Before
    fun startBackend() {
        api = startBackend(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Each call builds and creates a new service instance.
     */
    private fun service() = Robolectric.buildService(WallyFirebaseMessagingService::class.java).create().get()

    /**
     * Registers the signed-in phone number as a contact and returns the token the server holds for
     * it; single() fails unless exactly one user comes back.
     */
    private fun registeredToken() = runBlocking { api.registerUsers(setOf(Contact(phoneNumber = "+15550100"))).await() }.single().token

    /** Delivers a push with [data] and answers the notification it shows. */
    private fun push(vararg data: Pair<String, String>): Notification {
        service().onMessageReceived(RemoteMessage("server", mapOf(*data)))
        // Every push is read back under notification id 1, so each one shows the latest
        // notification posted there.
        return shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1)
    }

    /**
     * Null when the notification has no content intent.
     */
    private fun tap(notification: Notification): Intent? = notification.contentIntent?.let { shadowOf(it).savedIntent }

    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun aRotatedPushTokenIsStoredAndSentToTheServer() {
        val service = service()
        service.onNewToken("before-sign-in")
        // A token that arrives before sign-in must not be stored.
        assertFalse(preferences.prefs.contains(preferences.fcmTokenKey))

        signIn("+15550100")
        // Waits until the server knows the signed-in user before rotating the token.
        idleUntil { registeredToken() != null }
        service.onNewToken("rotated")
        // After sign-in, the rotated token should be stored both under its own key and inside the
        // saved user.
        assertEquals(listOf("rotated", "rotated"), listOf(preferences.prefs.getString(preferences.fcmTokenKey, null), preferences.getUserData()!!.token))
        // The server's copy is updated asynchronously, so the test polls for it.
        idleUntil { registeredToken() == "rotated" }
    }

    @Test
    fun anExpensePushShowsANotificationThatOpensTheExpense() {
        preferences.saveUserData(asha)
        preferences.saveCurrency(Currency(1L, "\u20b9", "Indian Rupee"))

        val notification = push("message" to "create", "expense" to dinner)
        // The title names the expense's user and formats the amount with the saved currency
        // symbol.
        assertEquals("Asha added \u20b9 1,234.50", title(notification))
        assertEquals("Dinner", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val expense = Robolectric.buildActivity(ExpenseActivity::class.java, tap(notification)).setup().get()
        assertEquals("Dinner", expense.findViewById<TextView>(R.id.titleTextView).text.toString())
        // A create push opens the expense with editing available.
        assertEquals(View.VISIBLE, expense.findViewById<View>(R.id.editButton).visibility)
    }

    @Test
    fun deletionsAndDeparturesNameWhoDidItAndOpenOnlyWhatStillExists() {
        preferences.saveUserData(asha)
        val deleted = push("message" to "delete", "expense" to dinner, "person_deleted" to "Cara")
        // For a delete, the person_deleted field names who did it in the title.
        assertEquals("Cara deleted expense", title(deleted))
        val expense = Robolectric.buildActivity(ExpenseActivity::class.java, tap(deleted)).setup().get()
        // The expense opened from a deletion push hides editing.
        assertEquals(View.GONE, expense.findViewById<View>(R.id.editButton).visibility)

        val trip = Gson().toJson(Group(id = 3L, name = "Trip", createdBy = asha))
        val left = push("message" to "left", "group" to trip, "person_left" to "Cara")
        assertEquals("Cara left the group", title(left))
        // A departure opens the group screen, with the group parceled under INTENT_GROUP.
        assertEquals(GroupActivity::class.java.name, tap(left)!!.component!!.className)
        assertEquals("Trip", tap(left)!!.getParcelableExtra<Group>("INTENT_GROUP")!!.name)

        // With no person field, the expected title names Asha, who is both the group's creator and
        // the saved user.
        val removed = push("message" to "delete", "group" to trip)
        assertEquals("Asha deleted group", title(removed))
        // A deleted group leaves nothing to open, so the notification has no tap intent.
        assertNull(tap(removed))
    }
}
