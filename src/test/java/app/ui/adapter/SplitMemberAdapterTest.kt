/*
 * Checks that SplitMemberAdapter redraws rows correctly when list items change or a holder is
 * bound again. Each test wires the adapter into a RecyclerView with a linear layout manager on a
 * throwaway activity and reads the bound row views.
 */
package app.ui.adapter

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.ExpenseMember
import app.expense.model.User
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.idleUntil
import com.elrivio.wally.ui.activity.row
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplitMemberAdapterTest {

    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val asha = User().apply { id = 1L; firstName = "Asha"; lastName = "Rao" }
    private val ben = User().apply { id = 2L; firstName = "Ben"; lastName = "Ng" }

    private fun shown(adapter: SplitMemberAdapter) =
        RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }

    @Test
    fun aMemberWhoseParticipationChangedIsRedrawn() {
        val adapter = SplitMemberAdapter(null, true, false)
        val list = shown(adapter)
        adapter.submitList(listOf(ExpenseMember(member = ben, participating = false)))
        // The first submitList onto an empty adapter applies at once, so the row can be read
        // without waiting.
        assertEquals(View.INVISIBLE, list.row(0).findViewById<View>(R.id.checkImageView).visibility)

        adapter.submitList(listOf(ExpenseMember(member = ben, participating = true)))
        // Later lists are diffed off the main thread, so the test waits until the new item is
        // current. The member is the same one, so the diff must treat a changed participating flag
        // as changed content.
        idleUntil { adapter.currentList.single().participating }
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.checkImageView).visibility)
    }

    @Test
    fun aRowBoundAgainForAMemberWhoDoesNotShareHidesTheAmount() {
        val adapter = SplitMemberAdapter(null, false, true, 45F)
        val list = shown(adapter)
        adapter.submitList(listOf(ExpenseMember(member = asha, participating = true), ExpenseMember(member = ben, participating = false)))
        val row = list.row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.amountTextView).visibility)

        // Binding position 1, the member who is not participating, into the holder that showed the
        // first member checks that binding resets the amount's visibility.
        adapter.onBindViewHolder(list.getChildViewHolder(row) as SplitMemberAdapter.MemberViewHolder, 1)
        assertEquals(View.GONE, row.findViewById<View>(R.id.amountTextView).visibility)
    }
}
