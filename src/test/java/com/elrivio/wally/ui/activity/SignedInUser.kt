package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.module.NetworkModule
import app.di.module.ProvideApiServiceFactory
import app.di.module.ProvideAuthInterceptorFactory
import app.di.module.ProvideGsonFactory
import app.di.module.ProvidePreferencesFactory
import app.di.module.ProvideRetrofitFactory
import app.di.module.ProvideTokenExpiryInterceptorFactory
import app.expense.model.Currency
import app.expense.model.Expense
import app.expense.model.ExpenseMember
import app.expense.model.ExpenseRequest
import app.expense.model.Group
import app.expense.model.GroupType
import app.expense.model.User
import app.home.ui.GroupListFragment
import app.network.ApiService
import app.session.PrefsStore
import backend.Backend
import com.elrivio.wally.R
import com.firebase.ui.auth.IdpResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * The backend replacement on loopback with [user] signed in as the sign-in screens leave one: made
 * through the app's ApiService with a Google token and a verified phone number, then Firebase signed
 * in with the same token, and the session token, user, phone number and currency in the app's
 * preferences, with the tutorials already seen.
 */
class SignedInUser(lastName: String? = "Rao") {
    val backend = Backend()
    val api: ApiService = startBackend(backend)
    val preferences = PrefsStore(RuntimeEnvironment.getApplication())
    val user: User

    init {
        val idToken = googleIdToken("Asha", lastName)
        val session = runBlocking { api.signInWithGoogle(idToken).await() }
        user = runBlocking { api.getUserByPhoneNumber("+15550100", session.body()!!.id).await() }
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
        preferences.saveUserData(user)
        preferences.saveCurrency(Currency(1L, "₹", "Indian Rupee"))
        preferences.prefs.edit().putString(preferences.tokenKey, session.headers()["Authorization"])
            .putString(preferences.phoneNumberKey, "+15550100")
            .putBoolean(preferences.homeTutorialKey, true).putBoolean(preferences.groupTutorialKey, true)
            .putBoolean(preferences.expenseTutorialKey, true).apply()
    }

    val ben by lazy { friend("Ben", "+15550101") }

    /** Another user who signed in with Google and verified [phone], to split with. */
    fun friend(name: String, phone: String): User = runBlocking {
        api.getUserByPhoneNumber(phone, api.signInWithGoogle(googleIdToken(name)).await().body()!!.id).await()
    }

    /** Stores [expense] on the server, made by this user unless it names its maker. */
    fun add(expense: Expense, repeatedAt: String? = null): Expense =
        runBlocking { api.addExpense(ExpenseRequest(expense.apply { user = user ?: this@SignedInUser.user }, repeatedAt)).await() }

    /** A split of [amount] that [payer] makes, shared by the participants and not by Cleo, a member too. */
    fun split(text: String, amount: Float, payer: User, vararg participants: User) = Expense(text = text,
        amount = amount, user = payer, members = participants.map { ExpenseMember(member = it, participating = true) } +
            ExpenseMember(member = friend("Cleo", "+15550102"), participating = false))

    /** The expenses the server holds for this user, newest first. */
    fun expenses(): List<Expense> = api.getAllExpenses(user.id, 0, 50).execute().body()!!.data

    fun group(name: String, type: Long, createdBy: User, vararg members: User): Group = runBlocking {
        api.addGroup(Group(name = name, type = GroupType(type, "", 0), members = members.toList(), createdBy = createdBy)).await()
    }

    fun groupsOf(user: User) = runBlocking { api.getAllGroups(user.id).await() }

    fun stop() = backend.stop()
}

/**
 * Starts the backend replacement on loopback and points the app's ApiService at it; the answer is
 * an ApiService on the app's own client chain (stored session token, token expiry).
 */
fun startBackend(backend: Backend): ApiService {
    System.setProperty("wally.api.url", backend.start())
    val app = RuntimeEnvironment.getApplication()
    val client = ProvideRetrofitFactory(
        NetworkModule(),
        ProvideAuthInterceptorFactory(NetworkModule(), ProvidePreferencesFactory(NetworkModule()) { app }) { app },
        ProvideTokenExpiryInterceptorFactory(NetworkModule()) { app }
    )
    return ProvideApiServiceFactory(NetworkModule(), ProvideGsonFactory(NetworkModule()), client).get()
}

/** A Google ID token, a JWT whose payload names [firstName] [lastName], as Google Sign-In hands it back. */
fun googleIdToken(firstName: String, lastName: String? = "Rao"): String {
    val claims = mapOf("email" to "${firstName.lowercase()}@example.org", "given_name" to firstName, "family_name" to lastName)
    return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(Gson().toJson(claims).toByteArray()) + ".sig"
}

/** The result of the Google sign-in screen for the account whose ID token is [idToken]. */
fun googleAccount(idToken: String): Intent =
    Intent().putExtra(GoogleSignIn.EXTRA_ID, "asha").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken)

/** Answers the screen that [activity] started for a result, as the user would on it. */
fun answer(activity: Activity, resultCode: Int, data: Intent?) {
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(request.intent, resultCode, data)
}

/** Creates, starts and resumes [type] as the app would start it with [intent]. */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

/** Creates the app screen started last, which must be a [T]. */
inline fun <reified T : Activity> next(from: Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent?.component?.className)
    return launch(T::class.java, intent)
}

/** Signs in through the Google and phone sign-in screens; answers the home screen they open. */
fun signIn(phone: String = "+15550100"): HomeNavigationActivity {
    val login = launch(LoginActivity::class.java)
    login.findViewById<View>(R.id.btnGoogleSignIn).performClick()
    answer(login, Activity.RESULT_OK, googleAccount(googleIdToken("Asha")))
    idleUntil { login.isFinishing }
    val mobile = next<MobileLoginActivity>(login)
    answer(mobile, Activity.RESULT_OK, Intent().putExtra(IdpResponse.EXTRA_PHONE_NUMBER, phone))
    idleUntil { mobile.isFinishing }
    return next(mobile)
}

/** Takes the device off the network. */
fun goOffline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(null)
}

/** The phone's address book, as the contacts app serves it: [people] are (name, number) pairs. */
fun phoneContacts(vararg people: Pair<String, String>) =
    ShadowContentResolver.registerProviderInternal(AUTHORITY, object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            if (uri == Contacts.CONTENT_URI) {
                MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER))
                    .apply { people.forEachIndexed { i, (name, _) -> addRow(arrayOf(i, name, 1)) } }
            } else {
                MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf(people[args!![0].toInt()].second)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    })

/** The signed-in user's home screen with the Groups tab tapped: answers the tab's fragment. */
fun openGroupsTab(): GroupListFragment {
    val home = launch(HomeNavigationActivity::class.java)
    home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.nav_groups
    idleFor()
    return home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GroupListFragment
}

/** Writes a real image of 60 x 80 pixels to [file], as a gallery or a camera would hand one over. */
fun photo(file: File): File = file.also { ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", it) }

/** Runs the main looper's due tasks, then its clock [millis] on. */
fun idleFor(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper, where answers arrive, until [done]. */
fun idleUntil(done: () -> Boolean) {
    repeat(300) {
        idleFor()
        if (done()) return
        Thread.sleep(10)
    }
    fail("the main thread got no answer")
}

/** The text of the TextView with [id] in this view. */
fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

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

/** The rows a list shows, laid out. */
fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map { row(it) }
