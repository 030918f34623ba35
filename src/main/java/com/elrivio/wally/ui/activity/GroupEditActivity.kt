/*
 * Edits a group passed in the launching intent under "INTENT_GROUP". onCreate copies it into the
 * public group field, fills the name box, the type pager and the member list, and hands this
 * activity to the click and page listeners. Member selection comes back through onActivityResult
 * with request code 1, which replaces group.members and resubmits them to the adapter created in
 * onCreate. initialize wires the GroupViewModel: its result closes the screen and returns the
 * updated group to the caller, and its loading and error streams drive the progress indicator and
 * messages.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import app.ui.base.BaseActivity
import app.expense.model.Group
import app.expense.model.GroupType
import app.expense.model.User
import app.ui.adapter.GroupTypeAdapter
import app.ui.adapter.MemberAdapter
import app.group.ui.GroupEditCloseClickListener
import app.group.ui.GroupNameSaveClickListener
import app.group.ui.GroupTypeNextClickListener
import app.group.ui.GroupTypePageListener
import app.group.ui.SelectMembersClickListener
import app.viewmodel2.GroupViewModel
import javax.inject.Inject

class GroupEditActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: GroupViewModel

    /**
     * Shared with the listeners built in onCreate. It stays an empty Group when the intent carries
     * no group.
     */
    public var group: Group = Group()

    /**
     * Lazy because getString needs the activity's resources. The ids 1 to 3 are matched against
     * group.type?.id to choose the starting page.
     */
    val groupTypes by lazy {
        arrayListOf(
                GroupType(1L, getString(R.string.group_type_apartment), R.drawable.group_apartment),
                GroupType(2L, getString(R.string.group_type_friends), R.drawable.group_friends),
                GroupType(3L, getString(R.string.group_type_trip), R.drawable.group_trip))
    }

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupViewModel::class.java)

        // Each emitted Group is logged and announced, then put back under the same "INTENT_GROUP"
        // key the activity was started with and returned with RESULT_OK before the activity
        // finishes.
        viewModel.result.observe(this) {
            logGroupAdded(it)
            showToast(getString(R.string.group_was_updated_successfully))
            val intent = Intent()
            intent.putExtra("INTENT_GROUP", it)
            setResult(RESULT_OK, intent)
            finish()
        }

        viewModel.loading.observe(this) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.errorMessage.observe(this) {
            showMessage(it)
        }
    }

    private fun logGroupAdded(group: Group) {
        Firebase.analytics.logEvent("group_added") {
            // The type parameter is left out when the type or its name is null, and the member
            // count is sent as a Long.
            group.type?.name?.let { param("type", it) }
            param("members", group.members.size.toLong())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val members = data?.extras?.getParcelableArrayList<User>("INTENT_GROUP_MEMBERS")

                    // A null list, from missing extras or a missing key, leaves the current
                    // members untouched. The cast relies on onCreate having installed a
                    // MemberAdapter, which happens only when a group was passed in.
                    if (members != null) {
                        group.members = members

                        val membersRecyclerView = findViewById<RecyclerView>(R.id.membersRecyclerView)
                        val adapter = membersRecyclerView.adapter as MemberAdapter
                        adapter.submitList(group.members)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_edit)

        val bundle = intent.extras
        // With no bundle or no group in it, none of the views below get adapters or listeners.
        if (bundle != null) {
            val g = bundle.getParcelable<Group>("INTENT_GROUP")
            if (g != null) {
                group= g
                findViewById<TextInputEditText>(R.id.groupEditText).setText(group.name)

                findViewById<ViewPager2>(R.id.groupTypeViewPager).apply {
                    adapter = GroupTypeAdapter(groupTypes)
                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                }

                findViewById<ConstraintLayout>(R.id.nextLayout).setOnClickListener(GroupTypeNextClickListener(this))
                findViewById<ViewPager2>(R.id.groupTypeViewPager).registerOnPageChangeCallback(GroupTypePageListener(this))
                // indexOfFirst yields -1 when the group has no type or its id is not 1, 2 or 3.
                findViewById<ViewPager2>(R.id.groupTypeViewPager).currentItem = groupTypes.indexOfFirst { it.id == group.type?.id }

                findViewById<RecyclerView>(R.id.membersRecyclerView).apply {
                    layoutManager = LinearLayoutManager(this@GroupEditActivity, RecyclerView.VERTICAL, false)
                    // onActivityResult later fetches this adapter instance from the view, casts it
                    // and refreshes it.
                    val adapter = MemberAdapter(false)
                    this.adapter = adapter
                    adapter.submitList(group.members)
                }

                findViewById<FloatingActionButton>(R.id.finishButton).setOnClickListener(GroupNameSaveClickListener(this))
                findViewById<MaterialButton>(R.id.addNewMembersButton).setOnClickListener(SelectMembersClickListener(this))
                findViewById<BottomAppBar>(R.id.bottomAppBar).setNavigationOnClickListener(GroupEditCloseClickListener(this))
            }
        }
    }
}
