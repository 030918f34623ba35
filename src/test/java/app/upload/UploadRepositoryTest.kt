/*
 * Uploads real files through UploadRepository to Firebase Storage and checks the stream of
 * UploadStatus values it reports. It then reads a stored bill back through Glide's registered
 * loader. The upload helper observes the returned LiveData forever and pumps the main looper while
 * the upload runs, because status values are delivered on that looper.
 */
package app.upload

import android.app.Application
import android.os.Looper
import app.model.UploadStatus
import app.model.UploadStatus.UploadStatusType
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun initializeFirebase() {
        // Firebase must be initialized before UploadRepository or FirebaseStorage is used.
        FirebaseApp.initializeApp(context)
    }

    /** Uploads file into the "bill" folder and collects every status until the upload ends. */
    private fun upload(file: File): List<UploadStatus> {
        val statuses = mutableListOf<UploadStatus>()
        UploadRepository().uploadImage(file, "bill").observeForever { statuses += it }
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps so the upload can progress, then runs posted callbacks. The 10 s
        // deadline ends the wait if no final status arrives.
        while (statuses.last().status == UploadStatusType.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The task's completion and failure callbacks are posted one by one: let the rest arrive.
        repeat(10) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return statuses
    }

    @Test
    fun uploadedBillReportsProgressThenSuccessAndGlideReadsItBack() {
        // Byte values wrap through toByte, so the content repeats a 256-byte pattern; for example,
        // index 300 becomes 44.
        val bytes = ByteArray(20_000) { it.toByte() }
        val file = File(context.cacheDir, "bill.jpg").apply { writeBytes(bytes) }

        val statuses = upload(file)

        assertEquals(listOf("LOADING 0", "LOADING 40", "LOADING 81", "LOADING 100", "SUCCESS 100"),
            statuses.map { "${it.status} ${it.progress}" })
        assertEquals("bill.jpg", statuses.last().filename)

        // Read back the way FullScreenImageActivity asks Glide for it.
        val reference = FirebaseStorage.getInstance().reference.child("bill").child("bill.jpg")
        @Suppress("UNCHECKED_CAST")
        val loader = Glide.get(context).registry.getModelLoaders(reference).single() as ModelLoader<Any, InputStream>
        var read: ByteArray? = null
        loader.buildLoadData(reference, 100, 100, Options())!!.fetcher.loadData(Priority.NORMAL,
            object : DataFetcher.DataCallback<InputStream> {
                override fun onDataReady(data: InputStream?) {
                    read = data!!.readBytes()
                }

                // Rethrowing makes a failed load fail the test.
                override fun onLoadFailed(e: Exception) = throw e
            })
        // This is checked right after loadData returns, so it passes only if the fetcher has
        // called back by then.
        assertArrayEquals(bytes, read)
    }

    @Test
    fun missingFileEndsInError() {
        val statuses = upload(File(context.cacheDir, "gone.jpg"))

        assertEquals(UploadStatusType.ERROR, statuses.last().status)
        assertTrue(statuses.none { it.status == UploadStatusType.SUCCESS })
        assertTrue(statuses.last().error!!.contains("gone.jpg"))
    }
}
