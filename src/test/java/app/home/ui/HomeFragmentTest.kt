/*
 * Exercises the home tab: the summary pager, quick add through the amount field and its dialog,
 * the category sheet and the calendar dialog. Tests seed the session's backend or preferences
 * first and only then touch the lazy home property, which launches the activity. Helpers type an
 * amount, open the add dialog, then fill and confirm it. Results are read back from
 * signedIn.expenses(), polling with idleUntil because loads and saves are asynchronous.
 */
package app.home.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.AddExpenseDialog
import app.calendar.CalendarDialogFragment
import app.expense.model.Expense
import app.ui.groupsheet.CategorySheetDialog
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.ExpenseListActivity
import com.elrivio.wally.ui.activity.HomeNavigationActivity
import com.elrivio.wally.ui.activity.RepeatExpenseActivity
import com.elrivio.wally.ui.activity.SignedInUser
import com.elrivio.wally.ui.activity.idleFor
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.launch
import com.elrivio.wally.ui.activity.row
import com.elrivio.wally.ui.activity.texts
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val signedIn = SignedInUser()
    /**
     * Lazy, so a test can stop the backend or edit preferences first; the first read of home
     * launches the activity.
     */
    private val home by lazy { launch(HomeNavigationActivity::class.java) }

    @After
    fun stop() = signedIn.stop()

    private fun homeFragment() = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HomeFragment

    /** Types [amount] and taps Add; the dialog it opens, if any. */
    private fun tapAdd(amount: String): AddExpenseDialog? {
        home.findViewById<EditText>(R.id.amountEditText).setText(amount)
        home.findViewById<View>(R.id.actionButton).performClick()
        idleFor()
        // Looked up by tag in the fragment's child manager. Null means validation kept the dialog
        // from opening, which the tests assert for bad amounts.
        return homeFragment().childFragmentManager.findFragmentByTag("EXPENSE") as AddExpenseDialog?
    }

    private fun AddExpenseDialog.save(title: String? = null, repeat: Boolean = false) {
        // A null title keeps whatever the dialog already shows, such as its default or a chosen
        // category's name.
        title?.let { binding.titleEditText.setText(it) }
        binding.repeatCheckBox.isChecked = repeat
        binding.buttonPositive.performClick()
    }

    private fun amountError() = home.findViewById<TextInputLayout>(R.id.amountEditTextLayout).error?.toString()

    @Test
    fun summaryPagerShowsYesterdaysTotalAndThePendingRepeats() {
        signedIn.add(Expense(text = "Rent", amount = 500F), LocalDateTime.now().minusDays(1).toString())
        val pager = home.findViewById<ViewPager2>(R.id.topViewPager)
        // The first page must read a zero total and the second must count one pending repeat, both
        // read from the fragment's summaryTexts.
        idleUntil { homeFragment().summaryTexts == listOf("₹ 0.0", "1") }
        assertEquals(0, pager.currentItem)
        // The pager moves on by itself: after 5000 ms of idling it shows the second page, and
        // after another 5000 ms it is back on the first.
        idleFor(5000)
        assertEquals(1, pager.currentItem)
        val card = (pager.getChildAt(0) as RecyclerView).row(1)
        assertEquals(listOf("1", "Click here to add your pending expenses"), card.texts())

        card.findViewById<View>(R.id.repeatCardView).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(RepeatExpenseActivity::class.java.name, started.intent.component!!.className)
        // The pending repeat is skipped on the backend directly. The repeat screen's result is
        // then delivered with code 0, which is Activity.RESULT_CANCELED, yet the summary still
        // reloads and drops to zero pending.
        runBlocking { signedIn.api.skipRepeatExpense(signedIn.expenses().single().id!!).await() }
        shadowOf(home).receiveResult(started.intent, 0, null)
        idleUntil { homeFragment().summaryTexts[1] == "0" }
        assertEquals("You have no expenses to be repeated", (pager.getChildAt(0) as RecyclerView).row(1).texts()[1])
        idleFor(5000)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun homeOpensWithAnEmptySummaryWhenNoCurrencyIsStored() {
        // Removing the stored currency before the lazy launch leaves the pager without an adapter,
        // while the rest of the home screen still renders.
        signedIn.preferences.prefs.edit().remove("KEY_CURRENCY").apply()
        assertNull(home.findViewById<ViewPager2>(R.id.topViewPager).adapter)
        idleFor(5000)
        assertTrue(home.window.decorView.texts().contains("Split with friends"))
    }

    @Test
    fun summaryThatFailsToLoadShowsAnError() {
        signedIn.stop()
        // Reading home launches the activity only now, after the backend is down, so the summary
        // load fails. The summary then shows a zero total and zero pending.
        home
        idleUntil { ShadowToast.showedToast("Could not load yesterday's expenses") }
        assertEquals(listOf("₹ 0.00", "0"), homeFragment().summaryTexts)
    }

    @Test
    fun quickAddSavesAPersonalExpense() {
        val dialog = tapAdd("12.5")!!
        assertEquals("Shopping", dialog.binding.titleEditText.text.toString())
        dialog.binding.descriptionEditText.setText("with Ben")
        dialog.save("Lunch")

        idleUntil { signedIn.expenses().isNotEmpty() }
        val saved = signedIn.expenses().single()
        // Expected order: title, description, amount, split type, subcategory id, owner id and
        // repeat date. A plain quick add saves with no split and no repeat date.
        assertEquals(listOf("Lunch", "with Ben", 12.5F, "None", 3L, signedIn.user.id, null),
            listOf(saved.text, saved.description, saved.amount, saved.splitType?.name, saved.subCategory?.id, saved.user?.id, saved.repeatedAt))
        idleUntil { dialog.binding.dialogTitleTextView.text == "Expense added" }
        // After the dialog reports success, it dismisses itself within the 1500 ms of idling.
        idleFor(1500)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun repeatBoxMakesTheExpenseComeBackNextMonth() {
        tapAdd("40")!!.save("Gym", repeat = true)

        idleUntil { signedIn.expenses().isNotEmpty() }
        val repeatsOn = LocalDateTime.parse(signedIn.expenses().single().repeatedAt).toLocalDate()
        assertEquals(LocalDate.now().plusMonths(1), repeatsOn)
    }

    @Test
    fun billPhotoFromTheGalleryGoesWithTheExpense() {
        val dialog = tapAdd("12")!!
        dialog.binding.galleryImageView.performClick()
        val gallery = shadowOf(home).nextStartedActivityForResult.intent
        val photo = File(home.cacheDir, "receipt.png")
        // A real 40 by 40 PNG is written to the cache and returned as the gallery result's data
        // URI.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Saving waits until the fragment has taken in the picked image and set a bill file name
        // on its pending expense.
        idleUntil { homeFragment().expense.billFileName != null }
        dialog.save()

        idleUntil { signedIn.expenses().isNotEmpty() }
        val bill = signedIn.expenses().single().billFileName
        assertTrue(File(home.filesDir, "storage/bill/$bill").exists())
    }

    @Test
    fun addNeedsAnAmountATitleAndTheServer() {
        // An empty field asks for an amount, while a lone point and 0 both count as zero. None of
        // them opens the dialog.
        assertNull(tapAdd(""))
        assertEquals("Please enter an amount", amountError())
        assertNull(tapAdd("."))
        assertEquals("Amount cannot be zero", amountError())
        assertNull(tapAdd("0"))
        assertEquals("Amount cannot be zero", amountError())

        val dialog = tapAdd("5")!!
        assertNull(amountError())
        dialog.save("")
        assertEquals("Note cannot be empty", dialog.binding.titleEditText.error)
        // With the backend stopped, the save fails with a toast and the dialog stays open for
        // another try.
        signedIn.stop()
        dialog.save("Tea")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        assertTrue(dialog.isAdded)
    }

    @Test
    fun categorySheetChoosesTheExpensesCategory() {
        home.findViewById<View>(R.id.categoryButton).performClick()
        idleFor()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<CategorySheetDialog>().single()
        val grid = sheet.requireDialog().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val back = sheet.requireDialog().findViewById<View>(R.id.backButton)
        // There are eleven top-level categories. Tapping the second opens eight subcategories and
        // shows the back button, and back restores the eleven.
        assertEquals(11, grid.adapter!!.itemCount)
        grid.row(1).performClick()
        idleUntil { grid.adapter!!.itemCount == 8 }
        assertEquals(listOf("Food", "Restaurant"), (0..1).map { grid.row(it).texts().single() })
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        idleUntil { grid.adapter!!.itemCount == 11 }
        grid.row(1).performClick()
        idleUntil { grid.adapter!!.itemCount == 8 }
        // Picking a subcategory closes the sheet, and its name becomes the next add dialog's
        // default title.
        grid.row(1).performClick()
        idleFor()
        assertFalse(sheet.isAdded)

        val dialog = tapAdd("20")!!
        assertEquals("Restaurant", dialog.binding.titleEditText.text.toString())
        dialog.save()
        idleUntil { signedIn.expenses().isNotEmpty() }
        assertEquals(29L, signedIn.expenses().single().subCategory?.id)
    }

    @Test
    fun calendarOpensTheExpensesOfTheChosenDay() {
        signedIn.add(Expense(text = "Taxi", amount = 30F))
        home.findViewById<View>(R.id.calendarCardView).performClick()
        idleFor()
        val calendar = home.supportFragmentManager.fragments.filterIsInstance<CalendarDialogFragment>().single()
        val ok = calendar.requireDialog().findViewById<View>(R.id.buttonPositive)
        ok.performClick()
        val today = shadowOf(home).nextStartedActivity
        assertEquals(LocalDate.now().atStartOfDay().toString(), today.getStringExtra("INTENT_DATE_TIME"))
        val list = launch(ExpenseListActivity::class.java, today)
        idleUntil { list.window.decorView.texts().contains("Taxi") }

        // Any day other than today: day 2 when today is the 1st, otherwise day 1.
        val otherDay = if (LocalDate.now().dayOfMonth == 1) 2 else 1
        val grid = calendar.requireDialog().findViewById<RecyclerView>(R.id.dayRecyclerView)
        // The index assumes seven cells before the first date, plus one blank cell per day from
        // Sunday to the month's first weekday. This works because dayOfWeek runs from Monday 1 to
        // Sunday 7 and % 7 turns Sunday into 0. A month starting on Wednesday with day 1 gives 7 +
        // 3 + 0 = 10.
        grid.row(7 + LocalDate.now().withDayOfMonth(1).dayOfWeek.value % 7 + otherDay - 1).performClick()
        ok.performClick()
        val other = shadowOf(home).nextStartedActivity
        assertEquals(LocalDate.now().withDayOfMonth(otherDay).atStartOfDay().toString(), other.getStringExtra("INTENT_DATE_TIME"))
        val empty = launch(ExpenseListActivity::class.java, other)
        idleUntil { empty.window.decorView.texts().contains("No expenses yet") }
        assertFalse(empty.window.decorView.texts().contains("Taxi"))
    }
}
