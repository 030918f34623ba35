/*
 * Checks that the bottom navigation swaps the matching fragment into the container, and that each
 * tutorial dialog appears only on the first visit to its tab. Both tests launch the home screen
 * for a session created with no last name. They select tabs through the bottom bar and read the
 * fragment manager to see which screen and which dialogs are attached. Tutorial state lives in
 * preferences, so the second test clears those keys first and checks them afterwards.
 */
package com.elrivio.wally.ui.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import app.home.ui.ExpenseListFragment
import app.home.ui.GroupListFragment
import app.home.ui.HomeFragment
import app.profile.ProfileFragment
import app.tutorial.dialogs.ExpenseTutorialDialog
import app.tutorial.dialogs.GroupTutorialDialog
import app.tutorial.dialogs.HomeTutorialDialog
import com.elrivio.wally.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTabsTest {

    private val signedIn = SignedInUser(lastName = null)

    @After
    fun stop() = signedIn.stop()

    /**
     * Setting the selected item runs the bar's listener, and idling lets the fragment transaction
     * finish before the container is returned for text checks.
     */
    private fun HomeNavigationActivity.tab(item: Int): View {
        findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = item
        idleFor()
        return findViewById(R.id.fragmentContainer)
    }

    /**
     * Lists the classes of attached DialogFragments, which here are the tutorials, in
     * fragment-manager order.
     */
    private fun HomeNavigationActivity.tutorials() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.javaClass }

    @Test
    fun bottomNavigationSwapsInEachTabsScreen() {
        val home = launch(HomeNavigationActivity::class.java)
        val shown = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass }
        assertEquals(HomeFragment::class.java, shown())

        // The list and group tabs fill in asynchronously, so the test waits for their empty-state
        // text instead of idling once.
        home.tab(R.id.nav_list).let { idleUntil { it.texts().contains("No expenses yet") } }
        assertEquals(ExpenseListFragment::class.java, shown())
        home.tab(R.id.nav_groups).let { idleUntil { it.texts().contains("No groups yet") } }
        assertEquals(GroupListFragment::class.java, shown())
        // Profile shows the first name and the phone number; this session has no last name.
        assertTrue(home.tab(R.id.nav_profile).texts().containsAll(listOf("Asha", "+15550100")))
        assertEquals(ProfileFragment::class.java, shown())
        home.tab(R.id.nav_home)
        assertEquals(HomeFragment::class.java, shown())
    }

    @Test
    fun eachTutorialShowsOnTheFirstVisitOnly() {
        val keys = signedIn.preferences.run { listOf(homeTutorialKey, expenseTutorialKey, groupTutorialKey) }
        // Removing the three keys makes every tutorial count as unseen, and commit writes that
        // before the screen starts.
        signedIn.preferences.prefs.edit().apply { keys.forEach { remove(it) } }.commit()

        val home = launch(HomeNavigationActivity::class.java)
        val tutorial = home.supportFragmentManager.fragments.filterIsInstance<HomeTutorialDialog>().single()
        assertTrue(tutorial.requireDialog().window!!.decorView.texts().contains("Welcome to Wally"))
        tutorial.requireDialog().findViewById<View>(R.id.buttonPositive).performClick()
        idleFor()
        // Confirming the home tutorial removes it from the fragment manager.
        assertEquals(emptyList<Any>(), home.tutorials())

        home.tab(R.id.nav_list)
        assertEquals(listOf(ExpenseTutorialDialog::class.java), home.tutorials())
        home.tab(R.id.nav_groups)
        // The expense tutorial stays attached after moving to the groups tab, so both are listed,
        // and all three keys are now true.
        assertEquals(listOf(ExpenseTutorialDialog::class.java, GroupTutorialDialog::class.java), home.tutorials())
        assertEquals(listOf(true, true, true), keys.map { signedIn.preferences.prefs.getBoolean(it, false) })

        // A fresh launch reads the keys set above and shows no tutorial on either tab.
        val again = launch(HomeNavigationActivity::class.java)
        again.tab(R.id.nav_list)
        again.tab(R.id.nav_groups)
        assertEquals(emptyList<Any>(), again.tutorials())
    }
}
