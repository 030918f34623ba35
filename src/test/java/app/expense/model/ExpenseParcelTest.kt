/*
 * Round-trips an Expense through a Parcel, as an intent extra would carry it, and checks that
 * text, the sub-category's children, the author's email, the member's null id and selection flag,
 * and the group's name and member order all come back.
 */
package app.expense.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpenseParcelTest {

    @Test
    fun expenseWithItsUsersAndCategoryTreeSurvivesAnIntentExtra() {
        val author = User().apply { id = 1L; firstName = "Asha"; email = "asha@example.org" }
        // friend is given no id, so the round trip must keep its id null.
        val friend = User().apply { firstName = "Ravi"; isSelected = true }
        val leaf = SubCategory(29L, "Restaurant", 5)
        val expense = Expense(
            id = 9L, text = "Dinner", amount = 42.5f,
            subCategory = SubCategory(28L, "Food", 4, listOf(leaf)),
            members = listOf(ExpenseMember(3L, friend, true)),
            user = author,
            group = Group(2L, "Trip", members = listOf(author, friend), createdBy = author)
        )

        val parcel = Parcel.obtain()
        expense.writeToParcel(parcel, 0)
        // Writing leaves the position at the end; rewinding to 0 lets CREATOR read from the first
        // written field.
        parcel.setDataPosition(0)
        val read = Expense.CREATOR.createFromParcel(parcel)
        // Recycling returns the parcel to the pool, so it comes only after the read is done.
        parcel.recycle()

        assertEquals("Dinner", read.text)
        assertEquals(listOf(leaf), read.subCategory?.categories)
        assertEquals("asha@example.org", read.user?.email)
        assertEquals(null, read.members[0].member?.id)
        assertTrue(read.members[0].member!!.isSelected)
        // Group members must come back in the order they were written, author first.
        assertEquals(listOf("Asha", "Ravi"), read.group?.members?.map { it.firstName })
        assertEquals("Trip", read.group?.name)
    }
}
