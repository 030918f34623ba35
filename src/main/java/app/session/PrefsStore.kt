/*
 * Persists user, currency and language objects as Gson JSON strings under fixed keys in the
 * SharedPreferences file that LocaleContextWrapper also uses. Each getter parses the stored string
 * again and caches the result in a private field before returning it. Saves go through apply(), so
 * the in-memory prefs update at once and the disk write happens later. The token and tutorial
 * properties live only in memory, and the public key constants are not used inside this class.
 */
package app.session

import android.content.Context
import app.expense.model.Currency
import app.expense.model.Language
import app.expense.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PrefsStore(context: Context) {

    /**
     * These cached fields are overwritten on each get and are not read anywhere else here.
     */
    private var userData: User? = null
    private var currency: Currency? = null
    private var language: Language? = null
    var authToken: String? = null
    var isExpenseTutorialShown = false

    var isHomeTutorialShown = false
    var isGroupTutorialShown = false

    val phoneNumberKey = "KEY_PHONE_NUMER"
    private val userDataKey = "KEY_USER_DATA"
    private val currencyKey = "KEY_CURRENCY"
    val tokenKey = "KEY_TOKEN"
    val fcmTokenKey = "KEY_FCM_TOKEN"
    /**
     * LocaleContextWrapper writes its fallback language under this same key, so getLanguage sees
     * that choice too.
     */
    private val languageKey = "KEY_LANGUAGE"

    val homeTutorialKey = "KEY_HOME_TUTORIAL_SHOWN"
    val groupTutorialKey = "KEY_GROUP_TUTORIAL_SHOWN"
    val expenseTutorialKey = "KEY_EXPENSE_TUTORIAL_SHOWN"

    val prefs = context.getSharedPreferences(
        "KEY_WALLY_SHARED_PREFS",
        Context.MODE_PRIVATE
    )



    /**
     * A null user is written as JSON null and reads back as null.
     */
    fun saveUserData(user: User?) {

        val treeToken = object : TypeToken<User>() {}.type
        val json = Gson().toJson(user,treeToken)

        prefs.edit().also {
            it.putString(userDataKey, json)
        }.apply()

    }

    /**
     * Once the key is removed, getUserData finds no stored JSON and returns null.
     */
    fun clearUserData() {
        prefs.edit().also {
            it.remove(userDataKey)
        }.apply()
    }

    fun getUserData(): User? {

        val treeToken = object : TypeToken<User>() {}.type
        // The value is parsed from prefs on every call, so a recent saveUserData is reflected even
        // though the cache is ignored.
        userData = Gson().fromJson<User>(prefs.getString(userDataKey, ""), treeToken)

        return userData
    }

    fun saveCurrency(currency: Currency?) {

        val treeToken = object : TypeToken<Currency>() {}.type
        val json = Gson().toJson(currency,treeToken)

        prefs.edit().also {
            it.putString(currencyKey, json)
        }.apply()

    }

    fun getCurrency(): Currency? {

        val treeToken = object : TypeToken<Currency>() {}.type
        currency = Gson().fromJson<Currency>(prefs.getString(currencyKey, ""), treeToken)

        return currency
    }

    fun saveLanguage(language: Language) {

        val treeToken = object : TypeToken<Language>() {}.type
        val json = Gson().toJson(language,treeToken)

        prefs.edit().also {
            it.putString(languageKey, json)
        }.apply()

    }

    fun getLanguage(): Language? {

        val treeToken = object : TypeToken<Language>() {}.type
        language = Gson().fromJson<Language>(prefs.getString(languageKey, ""), treeToken)

        return language
    }


}
