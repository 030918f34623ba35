package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.ExpenseRequest
import app.expense.model.User
import app.network.ApiService
import app.session.PrefsStore
import app.viewmodel2.startBackend
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user signed in as the sign-in screens leave one: made on the backend replacement through the
 * app's ApiService, then Firebase signed in with the same Google token, and the session token,
 * user, phone number and currency in the app's preferences, with the tutorials already seen.
 */
class SignedInUser {
    val backend = Backend()
    val api: ApiService = startBackend(backend)
    val preferences = PrefsStore(RuntimeEnvironment.getApplication())
    val user: User

    init {
        val idToken = googleToken("Asha")
        val response = runBlocking { api.signInWithGoogle(idToken).await() }
        user = runBlocking { api.getUserByPhoneNumber("+15550100", response.body()!!.id).await() }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
        preferences.saveUserData(user)
        preferences.saveCurrency(Currency(1L, "₹", "Indian Rupee"))
        preferences.prefs.edit().putString(preferences.tokenKey, response.headers()["Authorization"])
            .putString(preferences.phoneNumberKey, "+15550100")
            .putBoolean(preferences.homeTutorialKey, true).putBoolean(preferences.groupTutorialKey, true)
            .putBoolean(preferences.expenseTutorialKey, true).apply()
    }

    private fun googleToken(name: String): String {
        val claims = """{"email":"${name.lowercase()}@example.org","given_name":"$name"}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
    }

    /** Another signed-up user with a phone number, to split with. */
    fun friend(name: String, phone: String): User = runBlocking {
        api.getUserByPhoneNumber(phone, api.signInWithGoogle(googleToken(name)).await().body()!!.id).await()
    }

    /** Stores [expense], made by this user, on the server. */
    fun add(expense: Expense, repeatedAt: String? = null): Expense =
        runBlocking { api.addExpense(ExpenseRequest(expense.apply { user = this@SignedInUser.user }, repeatedAt)).await() }

    /** The expenses the server holds for this user, newest first. */
    fun expenses(): List<Expense> = api.getAllExpenses(user.id, 0, 50).execute().body()!!.data

    fun stop() = backend.stop()
}

/** Creates, starts and resumes [type] as the app would start it with [intent]. */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

/** Runs the main looper's due tasks, then its clock [millis] on. */
fun idleFor(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The texts shown under this view. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The row at [position] of this list, laid out. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 2000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
