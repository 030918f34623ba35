package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import backend.Backend
import com.elrivio.wally.ui.SplashActivity
import com.elrivio.wally.ui.activity.answer
import com.elrivio.wally.ui.activity.googleAccount
import com.elrivio.wally.ui.activity.googleIdToken
import com.elrivio.wally.ui.activity.idleFor
import com.elrivio.wally.ui.activity.texts
import com.firebase.ui.auth.IdpResponse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the app in its host, Robolectric. It starts the backend
 * replacement on loopback, points the app at it, launches SplashActivity and follows the screens
 * the app starts, printing each one's name and visible texts; the last screen goes to
 * target/start/last-screen.png. With -Dwally.start.phone=<number> it first plays the user on the
 * sign-in screens (a Google account and that phone number), then starts the app again, as a
 * returning user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallyStart {

    private var current: Activity? = null

    @Test
    fun start() {
        val backend = Backend()
        System.setProperty("wally.api.url", backend.start())
        val phone = System.getProperty("wally.start.phone")
        follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        if (!phone.isNullOrEmpty()) {
            signIn(phone)
            println("== The app starts again")
            follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        }
        current?.let { writePng(it) }
        backend.stop()
    }

    /** Shows [first], then every app screen the shown one starts, until none is started. */
    private fun follow(first: Activity, showFirst: Boolean = true) {
        var activity = first
        if (showFirst) show(activity)
        while (true) {
            idleFor()
            val next = generateSequence { shadowOf(activity).nextStartedActivity }
                .lastOrNull { it.component != null } ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            show(activity)
        }
        current = activity
    }

    /** Answers the Google sign-in screen with an account and the phone sign-in with [phone]. */
    private fun signIn(phone: String) {
        val login = current!!
        login.findViewById<View>(com.elrivio.wally.R.id.btnGoogleSignIn).performClick()
        answer(login, Activity.RESULT_OK, googleAccount(googleIdToken("Asha")))
        waitFor { login.isFinishing }
        follow(login, showFirst = false)
        val mobile = current!!
        answer(mobile, Activity.RESULT_OK, Intent().putExtra(IdpResponse.EXTRA_PHONE_NUMBER, phone))
        waitFor { mobile.isFinishing }
        follow(mobile, showFirst = false)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        activity.window.decorView.texts().forEach { println("   $it") }
    }

    private fun writePng(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/last-screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Last screen written to ${file.path}")
    }

    /** Runs the main looper while the loopback server answers. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idleFor()
            Thread.sleep(20)
        }
    }
}
