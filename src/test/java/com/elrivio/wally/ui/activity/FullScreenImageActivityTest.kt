/*
 * Checks, under Robolectric with native graphics, that the view button on an expense screen opens
 * the full-screen viewer on the bill uploaded for that expense. The test uploads a photo, waits
 * for the upload to report success, saves an expense whose bill file name matches the upload,
 * clicks the button, then builds the viewer from the intent the expense screen started and waits
 * for a bitmap to load.
 */
package com.elrivio.wally.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.expense.model.Expense
import app.model.UploadStatus.UploadStatusType
import app.upload.UploadRepository
import com.elrivio.wally.R
import com.elrivio.wally.ui.ExpenseActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullScreenImageActivityTest {

    private val session = SignedInUser()

    @After
    fun stopBackend() = session.backend.stop()

    @Test
    fun expenseScreensViewButtonShowsTheUploadedBill() {
        val upload = UploadRepository().uploadImage(photo(File(RuntimeEnvironment.getApplication().cacheDir, "bill-7.png")), "bill")
        // The expense saved next names the same file, so the upload must have finished before the
        // viewer asks for it.
        idleUntil { upload.value?.status == UploadStatusType.SUCCESS }
        val expense = session.add(Expense(text = "Taxi", amount = 30F, user = session.user, billFileName = "bill-7.png"))
        val expenseScreen = Robolectric.buildActivity(ExpenseActivity::class.java,
            Intent().putExtra("INTENT_EXPENSE", expense)).setup().get()
        expenseScreen.findViewById<View>(R.id.addButton).performClick()

        val viewer = Robolectric.buildActivity(FullScreenImageActivity::class.java,
            shadowOf(expenseScreen).nextStartedActivity).setup().get()
        val image = viewer.findViewById<ImageView>(R.id.billImageView)
        // The image loads asynchronously, so the test polls until the drawable is a BitmapDrawable
        // before casting it.
        idleUntil { image.drawable is BitmapDrawable }
        // Glide fits the 60 x 80 photo to the screen.
        assertEquals(0.75, (image.drawable as BitmapDrawable).bitmap.run { width.toDouble() / height }, 0.01)
    }
}
