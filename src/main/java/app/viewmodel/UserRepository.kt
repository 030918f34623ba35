/*
 * Supplies user data from the device's contacts provider, the backend API and a local item store,
 * and handles Google sign-in. getAllContacts reads contacts and normalizes their phone numbers.
 * getRegisteredUsers sends that set to the backend and caches the reply. Both methods skip their
 * work when the store already has users and no forced load is requested. Sign-in exchanges a
 * Google account for a Firebase token, posts that token to the backend and stores the returned
 * Authorization header in preferences.
 */
package app.viewmodel

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import app.data.source.ItemStore
import app.expense.model.Contact
import app.expense.model.User
import app.network.ApiService
import app.session.PrefsStore
import app.upload.AuthHelper
import app.upload.GoogleSignInListener
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.GoogleAuthProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import timber.log.Timber

class UserRepository(
    var apiService: ApiService,
    var sharedPreferences: PrefsStore,
    var userDao: ItemStore
) {
    val firebaseAuthHelper = AuthHelper()

    /**
     * Suspends until the contacts provider has been read, then resumes with every contact name and
     * phone number pair that was found.
     */
    suspend fun getAllContacts(context: Context, forceLoad: Boolean): HashSet<Contact> {
        val users = userDao.getItems()
        if (users.isNotEmpty() && !forceLoad) {
            // With users already stored and no forced load, contacts are not read at all and an
            // empty set comes back.
            return HashSet()
        }
        return suspendCoroutine { continuation ->
            val itemsToSave = HashSet<Contact>()
            val contentResolver: ContentResolver = context.contentResolver
            val cursor: Cursor? = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                null
            )
            // The use call also runs when the query returns null; in that case the count check
            // falls to zero and an empty set is resumed.
            cursor.use {
                if ((cursor?.count ?: 0) > 0) {
                    while (cursor != null && cursor.moveToNext()) {

                        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                        val contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        // Only contacts flagged as having a phone number get the second query,
                        // which avoids a lookup for contacts without one.
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            // Each qualifying contact costs one extra query, filtered by its
                            // contact id, and a contact can yield several numbers.
                            val phoneCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId), null
                            )
                            phoneCursor?.use {
                                while (phoneCursor.moveToNext()) {
                                    var phoneNumber =
                                        phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    // Strips spaces, parentheses and hyphens but keeps other
                                    // characters, so "+1 (23) 45-6" becomes "+123456".
                                    phoneNumber = phoneNumber.replace(" ", "")
                                    phoneNumber = phoneNumber.replace("(", "")
                                    phoneNumber = phoneNumber.replace(")", "")
                                    phoneNumber = phoneNumber.replace("-", "")
                                    itemsToSave.add(Contact(name = contactName, phoneNumber = phoneNumber))
                                }
                            }
                        }
                    }
                }
                // The continuation is resumed exactly once, after the cursor work finishes and
                // inside use, so the cursor is closed by the time the set is returned.
                continuation.resume(itemsToSave)
            }
        }
    }

    /**
     * Works cache-first: stored users are returned unless the store is empty or forceLoad is set;
     * otherwise the contacts are posted, and the reply is saved and returned.
     */
    suspend fun getRegisteredUsers(phoneNumberList: Set<Contact>, forceLoad: Boolean): List<User> {
        val users = userDao.getItems()
        if (users.isNotEmpty() && !forceLoad) {
            return users
        } else {
            val itemsFromNetwork = apiService.registerUsers(phoneNumberList).await()
            userDao.saveItems(itemsFromNetwork)
            return itemsFromNetwork
        }
    }

    /**
     * Runs in two steps: Firebase sign-in yields a token, and the backend exchanges that token for
     * a user and an auth header.
     */
    suspend fun signInWithGoogle(account: GoogleSignInAccount): User {
        val idToken = account.idToken

        // Use Firebase to recover token
        val firebaseToken: String = suspendCoroutine {
            // Throws if the account has no id, before any Firebase call is made.
            val userId = account.id!!
            Timber.d("firebaseAuthWithGoogle: %s", userId)
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            firebaseAuthHelper.auth.signInWithCredential(credential)
                .addOnCompleteListener(
                    GoogleSignInListener(
                        it,
                        firebaseAuthHelper,
                        account
                    )
                )
        }
        val responseToken = apiService.signInWithGoogle(firebaseToken).await()
        // This is null when the header is absent, and that null is what gets written to
        // preferences.
        val token = responseToken.headers()["Authorization"]
        // The outer apply is Kotlin's scope function; the apply() inside it is called on the
        // editor to persist the token put above.
        sharedPreferences.prefs.edit().also {
            it.putString(sharedPreferences.tokenKey, token)
        }.apply { apply() }

        // The cast throws when the response has no body.
        return responseToken.body() as User
    }


    /**
     * Returns the Deferred without awaiting it, so the caller chooses when the request result is
     * read.
     */
    fun updateFcmToken(phoneNumber: String, token: String): Deferred<User> {
        val user = sharedPreferences.getUserData()
        // Throws if no user is stored in preferences or the stored user has no id.
        return apiService.updateFcmToken(phoneNumber, token, user?.id!!)
    }
}
