package com.elrivio.wally.ui

import android.view.View
import android.widget.TextView
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.ExpenseMember
import app.expense.model.ExpenseRequest
import app.expense.model.User
import app.session.PrefsStore
import app.viewmodel2.startBackend
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The backend replacement on loopback with [me] signed in as the sign-in screens leave a user:
 * Firebase Auth signed in, and user, phone number, currency and session token in PrefsStore.
 */
class SignedIn {
    val backend = Backend()
    val api = startBackend(backend)
    val me: User

    init {
        val token = idToken("Asha")
        val response = runBlocking { api.signInWithGoogle(token).await() }
        me = response.body()!!
        val preferences = PrefsStore(RuntimeEnvironment.getApplication())
        preferences.saveUserData(me)
        preferences.saveCurrency(Currency(1, "₹", "Indian Rupee"))
        preferences.prefs.edit().putString(preferences.phoneNumberKey, "+15550100")
            .putString(preferences.tokenKey, response.headers()["Authorization"]).apply()
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
    }

    val ben = register("Ben")

    /** Another user known to the backend. */
    fun register(name: String): User = runBlocking { api.signInWithGoogle(idToken(name)).await() }.body()!!

    fun add(expense: Expense): Expense = runBlocking { api.addExpense(ExpenseRequest(expense)).await() }

    /** A split of [amount] that [payer] makes, shared by the participants and not by Cleo, a member too. */
    fun split(text: String, amount: Float, payer: User, vararg participants: User) = Expense(text = text,
        amount = amount, user = payer, members = participants.map { ExpenseMember(member = it, participating = true) } +
            ExpenseMember(member = register("Cleo"), participating = false))

    private fun idToken(name: String): String {
        val claims = """{"email":"${name.lowercase()}@example.org","given_name":"$name","family_name":"Rao"}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
    }
}

/** Writes a real image of 60 x 80 pixels to [file], as a gallery or a camera would hand one over. */
fun photo(file: File): File = file.also { ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", it) }

/** The text of the TextView with [id] in this view. */
fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
