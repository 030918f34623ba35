package com.elrivio.wally.ui.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Currency
import app.expense.model.Group
import app.expense.model.GroupType
import app.expense.model.User
import app.home.ui.GroupListFragment
import app.network.ApiService
import app.session.PrefsStore
import app.viewmodel2.startBackend
import backend.Backend
import com.elrivio.wally.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The backend replacement on loopback, with users and groups made through the app's ApiService. */
class Server {
    val backend = Backend()
    val api: ApiService = startBackend(backend)
    val preferences = PrefsStore(RuntimeEnvironment.getApplication())

    /**
     * A user who signed in with Google and verified [phone]; with [signIn], this device's user, left
     * in the preferences and Firebase Auth as the sign-in screens leave them.
     */
    fun user(first: String, phone: String, signIn: Boolean = false): User = runBlocking {
        val claims = """{"email":"$first@example.org","given_name":"$first","family_name":"Rao"}"""
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
        val session = api.signInWithGoogle(idToken).await()
        val user = api.getUserByPhoneNumber(phone, session.body()!!.id).await()
        if (signIn) {
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            preferences.saveUserData(user)
            preferences.saveCurrency(Currency(1L, "\u20b9", "Indian Rupee"))
            preferences.prefs.edit().putString(preferences.tokenKey, session.headers()["Authorization"])
                .putString(preferences.phoneNumberKey, phone).apply()
        }
        user
    }

    fun group(name: String, type: Long, createdBy: User, vararg members: User): Group = runBlocking {
        api.addGroup(Group(name = name, type = GroupType(type, "", 0), members = members.toList(), createdBy = createdBy)).await()
    }

    fun groupsOf(user: User) = runBlocking { api.getAllGroups(user.id).await() }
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
    val home = Robolectric.buildActivity(HomeNavigationActivity::class.java).setup().get()
    home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.nav_groups
    shadowOf(Looper.getMainLooper()).idle()
    return home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GroupListFragment
}

/** The rows a list shows. */
fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
