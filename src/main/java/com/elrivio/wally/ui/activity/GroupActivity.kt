/*
 * Shows one group: its name, members, a type icon and, only for the group's creator, an edit
 * button. The group arrives as a Parcelable under "INTENT_GROUP" in three ways: in onCreate, in
 * onNewIntent, or in a RESULT_OK reply to request code 1. Each path goes through bindGroup, which
 * stores it in group for openExpenseList and getGroup. groupChanged records that the shown group
 * was replaced or that the user left it, and onBackPressed turns that into RESULT_OK for the
 * caller. initialize connects GroupViewModel's live data to toasts, progress and errors.
 * initLayout creates constraintSet and must run before applyConstraints.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.session.PrefsStore
import app.expense.model.Group
import app.expense.model.SubCategory
import app.expense.model.User
import app.group.ui.ExpenseBaseActivity
import app.group.ui.GroupActionClickListener
import app.group.ui.GroupDeleteClickListener
import app.ui.adapter.MemberAdapter
import app.viewmodel2.GroupViewModel
import com.elrivio.wally.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_group.*
import androidx.constraintlayout.widget.ConstraintSet
import unnamed.GroupActivityClickListener

class GroupActivity
    : ExpenseBaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var preferences: PrefsStore
    
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Assigned only by bindGroup, so reading it before a group has been bound throws
    // UninitializedPropertyAccessException.
    lateinit var group: Group

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    lateinit var viewModel: GroupViewModel
    // Created by initLayout; applyConstraints relies on it already existing.
    lateinit var constraintSet: ConstraintSet
    lateinit var adapter: MemberAdapter

    // Read only in onBackPressed; once set it stays true for the life of this instance.
    @JvmField var groupChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The currency symbol becomes the amount field's prefix only when a currency is stored;
        // otherwise the layout's own prefix stays.
        val currency = preferences.getCurrency()
        currency?.let {
            amountEditTextLayout.prefixText = it.symbol
        }
        configurePrefixView(amountEditTextLayout)

        membersRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        intent.extras?.let {
            it.getParcelable<Group>("INTENT_GROUP")?.let {group ->
                bindGroup(group)

                viewButton.setOnClickListener {
                    openExpenseList()
                }
            }
        }

        // Preselects the shopping subcategory on the inherited expense before the user picks one.
        val category = SubCategory(3, getString(R.string.category_shopping), R.drawable.category_round_shopping_basket)
        expense.subCategory = category

        actionButton.setOnClickListener(GroupActionClickListener(this))
        backButton.setOnClickListener(GroupActivityClickListener(1, this))
        groupOptions.setOnClickListener(GroupActivityClickListener(2, this))
        deleteImageView.setOnClickListener(GroupDeleteClickListener(this))
        editImageView.setOnClickListener(GroupActivityClickListener(3, this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.extras?.let {
            it.getParcelable<Group>("INTENT_GROUP")?.let {group ->
                bindGroup(group)

                viewButton.setOnClickListener {
                    openExpenseList()
                }
                // A group delivered to an already running instance counts as a change, so the
                // caller is told to refresh on back.
                groupChanged = true
            }
        }
    }

    override fun onBackPressed() {
        // Without a change the result is left as set, which for an activity that never called
        // setResult is RESULT_CANCELED.
        if (groupChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory)[GroupViewModel::class.java]

        // Any emitted result value shows the left-group message, then reports RESULT_OK and closes
        // the screen.
        viewModel.result.observe(this, Observer {
            showToast(getString(R.string.left_group_success))

            groupChanged = true
            setResult(Activity.RESULT_OK)
            finish()
        })
        viewModel.loading.observe(this, Observer {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        })
        viewModel.errorMessage.observe(this, Observer {
            showGenericError(it)
        })
    }

    private fun openExpenseList() {
        val intent = Intent(this, ExpenseListActivity::class.java)
        intent.putExtra("INTENT_GROUP", group)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK reply to request 1 that carries a group under "INTENT_GROUP"
            // replaces the shown group; any other reply is ignored.
            if (requestCode == 1) {
                data?.let {
                    it.extras?.let { extras ->
                        extras.getParcelable<Group>("INTENT_GROUP")?.let { updated ->
                            this.groupChanged = true
                            this.group = updated
                            bindGroup(updated)
                        }
                    }
                }
            }
        }
    }

    fun bindGroup(group: Group) {
        this.group = group

        // With no stored user the edit button keeps its previous visibility. With a user, a group
        // whose createdBy is null hides it, as long as the user's id is not also null.
        val user = preferences.getUserData()
        user?.let {loggedUser ->
            if (group.createdBy?.id == loggedUser.id) {
                this.editImageView.visibility = View.VISIBLE
            } else {
                this.editImageView.visibility = View.GONE
            }
        }

        this.titleTextView.text = group.name
        // Copying into a fresh list turns a null members list into an empty adapter; a new adapter
        // is built on every bind, so nothing from the previous group lingers.
        val members: MutableList<User> = mutableListOf()
        group.members?.let {
            members.addAll(it)
        }
        adapter = MemberAdapter(true)
        adapter.setItems(members.toList())
        membersRecyclerView.adapter = adapter

        // Type id 1 shows the apartment icon and 2 the friends icon. Any other id, or a missing
        // type, falls to the trip icon; for example, id 3 shows trip.
        when(group.type?.id) {
            1L -> {
                groupTypeImageView.setImageResource(R.drawable.group_apartment)
            }
            2L -> {
                groupTypeImageView.setImageResource(R.drawable.group_friends)
            }
            else -> {
                groupTypeImageView.setImageResource(R.drawable.group_trip)
            }
        }
    }

    // The transition is begun on parentLayout, whatever layout is passed. Constraints then animate
    // with overshoot tension 1.0 over 500 ms, stronger than initLayout's 0.5.
    fun applyConstraints(parent: ConstraintLayout) {
        val changeBounds =
            ChangeBounds()
        changeBounds.setInterpolator(AnticipateOvershootInterpolator(1.0f))
        changeBounds.setDuration(500)
        TransitionManager.beginDelayedTransition(parentLayout, changeBounds)
        constraintSet.applyTo(parent)
        parent.setConstraintSet(null)
        parent.requestLayout()
    }

    companion object {
        @JvmStatic
        fun handleActionClick(activity: GroupActivity) = GroupActionClickListener(activity).onClick(null)

        @JvmStatic
        fun getGroup(activity: GroupActivity) = activity.group
    }
}

/**
 * Loads a fresh ConstraintSet from the activity_group layout resource and animates parentLayout to
 * it over 500 ms with overshoot tension 0.5. It also relabels the action button for picking
 * members. The activity's view must already be inflated, since parentLayout and actionButton are
 * read from it.
 */
fun initLayout(activity: GroupActivity) {
    activity.constraintSet = ConstraintSet()
    activity.constraintSet.load(activity, R.layout.activity_group)

    val changeBounds = ChangeBounds()
    changeBounds.setInterpolator(AnticipateOvershootInterpolator(0.5f))
    changeBounds.setDuration(500)
    TransitionManager.beginDelayedTransition(activity.parentLayout, changeBounds)
    activity.constraintSet.applyTo(activity.parentLayout)

    activity.actionButton.text = activity.getString(R.string.select_members)
}
