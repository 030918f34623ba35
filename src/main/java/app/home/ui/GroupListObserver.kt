/*
 * Pushes each new group list into the fragment's adapter and shows the empty-state layout when
 * there are no groups.
 */
package app.home.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.expense.model.Group
import app.profile.ViewIds

class GroupListObserver(val fragment: GroupListFragment) : Observer<List<Group>?> {
    override fun onChanged(it: List<Group>?) {
        fragment.adapter.submitList(it)

        // A null list and an empty list both count as no groups, while a list holding even one
        // group hides the layout.
        if (it.isNullOrEmpty()) {
            fragment.requireView().findViewById<ConstraintLayout>(ViewIds.noGroupLayout)
                .apply {
                    visibility = View.VISIBLE
                }
        } else {
            fragment.requireView().findViewById<ConstraintLayout>(ViewIds.noGroupLayout)
                .apply {
                    visibility = View.GONE
                }
        }

    }
}
