/*
 * Robolectric test of the user store built through ProvideDatabaseFactory and ProvideDaoFactory:
 * two saves that share id 2 must leave two rows, with the second save's fields for id 2.
 */
package app.data.source

import android.app.Application
import app.di.module.DatabaseModule
import app.di.module.ProvideDaoFactory
import app.di.module.ProvideDatabaseFactory
import app.expense.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemStoreTest {

    /**
     * The phone number comes from the id, so id 2 gives +15552, which the last assertion reads
     * back.
     */
    private fun user(id: Long, name: String) = User().apply { this.id = id; firstName = name; phoneNumber = "+1555$id" }

    @Test
    fun registeredContactsAreCachedAndASecondSaveReplacesTheRow() = runBlocking {
        val module = DatabaseModule()
        val database = ProvideDatabaseFactory.provideDatabase(module, RuntimeEnvironment.getApplication())
        val store = ProvideDaoFactory.provideDao(module, database)

        store.saveItems(listOf(user(1, "Asha"), user(2, "Ravi")))
        // Saving id 2 again must replace its row, not add a second one or fail.
        store.saveItems(listOf(user(2, "Ravi K")))

        // Sorting by id keeps the assertions independent of the order getItems returns rows in.
        val cached = store.getItems().sortedBy { it.id }
        assertEquals(listOf(1L, 2L), cached.map { it.id })
        assertEquals(listOf("Asha", "Ravi K"), cached.map { it.firstName })
        assertEquals("+15552", cached[1].phoneNumber)
        database.close()
    }
}
