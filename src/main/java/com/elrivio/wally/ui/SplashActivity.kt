/*
 * Routes the app on launch from what private shared preferences hold: a User parsed from JSON, and
 * a phone number. With no user it opens LoginActivity. With a user but no phone number it opens
 * MobileLoginActivity, and otherwise HomeNavigationActivity. Exactly one screen is started, then
 * the splash finishes so it does not stay on the back stack.
 */
package com.elrivio.wally.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.LoginActivity
import com.elrivio.wally.ui.activity.MobileLoginActivity
import app.expense.model.User

/**
 * Entrypoint - Splash Screen
 *
 * Flow:
 *
 * Splash - LoginActivity - MobileLoginActivity - HomeNavigationActivity
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = Intent(this, LoginActivity::class.java)

        val sharedPrefs = getSharedPreferences("KEY_WALLY_SHARED_PREFS", Context.MODE_PRIVATE)

        val userData = sharedPrefs.getString("KEY_USER_DATA", "")
        val gson = Gson()
        val type = object : TypeToken<User>() {}.type
        // When no user was stored, the default string yields null here, which selects the login
        // path.
        val user: User? = gson.fromJson(userData, type)

        if (user == null) {
            startActivity(intent)
        } else {
            val phoneNumber = sharedPrefs.getString("KEY_PHONE_NUMER", "")

            if (phoneNumber.isNullOrEmpty()) {
                startActivity(Intent(this, MobileLoginActivity::class.java))
            } else {

                startActivity(Intent(this, HomeNavigationActivity::class.java))
            }
        }

        // Runs on every branch, after the chosen screen has been started.
        finish()
    }
}
