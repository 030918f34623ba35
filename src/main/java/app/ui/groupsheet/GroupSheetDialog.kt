/*
 * Bottom sheet for creating a group. The user swipes through three group types, enters a name and
 * taps create, which opens SelectMembersActivity for a result. The shared group field is filled in
 * stages: type on page change, name and creator on create, and members when the activity returns.
 * The members then go to the view model through AddGroupCoroutine. The view model's result,
 * loading and error streams are watched by GroupCreatedObserver, SavingObserver and ErrorObserver,
 * which call back into this sheet.
 */
package app.ui.groupsheet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.SelectMembersActivity

import javax.inject.Inject

import app.databinding.GroupBottomSheetLayoutBinding
import app.di.Injectable
import app.expense.model.User
import app.expense.model.Group
import app.expense.model.GroupType
import app.session.PrefsStore
import app.ui.adapter.GroupTypeAdapter
import app.viewmodel2.AddGroupCoroutine
import app.viewmodel2.GroupViewModel

class GroupSheetDialog : BottomSheetDialogFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: GroupViewModel

    @Inject
    lateinit var preferences: PrefsStore
    var constraintSet = ConstraintSet()
    var behavior: BottomSheetBehavior<View>? = null
    lateinit var binding: GroupBottomSheetLayoutBinding
    var listener: GroupSheetListener? = null
    var group = Group()
    /**
     * This is lazy because getString needs the fragment attached to a context, which is true once
     * onCreateDialog runs. Ids run from 1 to 3 in page order.
     */
    private val groupTypes: ArrayList<GroupType> by lazy {
        arrayListOf(
            GroupType(
                1L,
                this.getString(R.string.group_type_apartment),
                R.drawable.group_apartment
            ),
            GroupType(
                2L,
                this.getString(R.string.group_type_friends),
                R.drawable.group_friends
            ),
            GroupType(
                3L,
                this.getString(R.string.group_type_trip),
                R.drawable.group_trip
            )
        )
    }

    interface GroupSheetListener {
        fun onGroupAdded()
    }

    /**
     * The action code picks the behavior: 0 moves the pager forward one page, 1 dismisses the
     * sheet, 2 validates the name and starts member selection, and any other value does nothing.
     */
    class ButtonClickListener(
        private val action: Int,
        private val dialog: GroupSheetDialog
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    // This keeps currentItem within the list. With three types, a tap on page 2
                    // does nothing.
                    if (dialog.binding.groupTypeViewPager.currentItem != dialog.groupTypes.size - 1) {
                        dialog.binding.groupTypeViewPager.currentItem += 1
                    }
                }
                1 -> {
                    dialog.dismiss()
                }
                2 -> {
                    val text = dialog.binding.groupEditText.text
                    // A null or empty name puts the error on the input layout and does not open
                    // member selection.
                    if (text.isNullOrEmpty()) {
                        dialog.binding.groupEditTextLayout.error =
                            dialog.getString(R.string.error_empty_group_name)
                    } else {
                        dialog.group.name = text.toString()
                        dialog.group.createdBy = dialog.preferences.getUserData()
                        val intent = Intent(
                            dialog.context,
                            SelectMembersActivity::class.java
                        )
                        // Request code 1 must match the check in onActivityResult, or the chosen
                        // members are ignored.
                        dialog.startActivityForResult(intent, 1)
                    }
                }
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupViewModel::class.java)
        // The observers are bound to the fragment's lifecycle, so they stop receiving updates once
        // it is destroyed.
        viewModel.result.observe(this, GroupCreatedObserver(this))
        viewModel.loading.observe(this, SavingObserver(this))
        viewModel.errorMessage.observe(this, ErrorObserver(this))

        val inflater = LayoutInflater.from(this.context)
        binding = GroupBottomSheetLayoutBinding.inflate(
            inflater,
            null,
            false
        )
        if (this.context != null) {
            binding.groupTypeViewPager.adapter = GroupTypeAdapter(groupTypes)
            binding.groupTypeViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.nextLayout.setOnClickListener(ButtonClickListener(0, this))
            // Leaving the last page hides the next control, and every selection writes the type of
            // that page into the shared group.
            binding.groupTypeViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The "next" control is hidden on the last group type
                    if (position == groupTypes.size - 1) {
                        binding.nextLayout.visibility = View.GONE

                    } else binding.nextLayout.visibility = View.VISIBLE
                    group.type = groupTypes[position]


                }

            })
            binding.cancelButton.setOnClickListener(ButtonClickListener(1, this))
            binding.createButton.setOnClickListener(ButtonClickListener(2, this))
        }
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setContentView(binding.root)

        // The content view gets a parent only after setContentView, so this lookup has to come
        // after it.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        return dialog
    }

    fun logGroupAdded(created: Group) {
        val bundle = Bundle().apply {
            // The type key is left out when the group has no type or the type has no name. The
            // member count is always sent.
            created.type?.name?.let { this.putString("type", it) }
            this.putLong("members", created.members.size.toLong())
        }
        Firebase.analytics.logEvent("group_added", bundle)
    }

    fun showToast(message: String) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 with a non-null member list starts the save. In any
        // other case the sheet stays open and nothing is saved.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                val bundle = data?.extras
                val participants =
                    bundle?.getParcelableArrayList<User>("INTENT_GROUP_MEMBERS")
                if (participants != null) {
                    group.members = participants
                    viewModel.executeRoutine(
                        AddGroupCoroutine(
                            viewModel,
                            group
                        )
                    )
                }
            }
        }
    }
}
