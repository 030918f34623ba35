/*
 * Lists the current user's groups and lets the user create or edit one. The view model's groups,
 * loading flag and error message drive GroupListObserver, LoadingObserver and
 * GroupMessageObserver. These call back into this fragment to fill the adapter, toggle the
 * progress view and show errors. Groups load once when the view is created, and again after
 * GroupSheetDialog adds a group or an edit returns RESULT_OK. A tutorial dialog is shown only the
 * first time, tracked by a stored flag.
 */
package app.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Group
import app.profile.ViewIds
import app.session.PrefsStore
import app.tutorial.dialogs.GroupTutorialDialog
import app.ui.adapter.GroupAdapter
import app.ui.base.BaseFragment
import app.ui.groupsheet.GroupSheetDialog
import app.viewmodel2.GetAllGroupsCoroutine
import app.viewmodel2.GroupViewModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.GroupActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Serving the Dagger fragment injector lets child fragments, such as the group sheet shown on the
 * child fragment manager, be injected through this fragment; the sheet reports new groups through
 * onGroupAdded.
 */
class GroupListFragment : BaseFragment(), HasSupportFragmentInjector, GroupSheetDialog.GroupSheetListener {
    lateinit var adapter: GroupAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: PrefsStore

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned in onViewCreated before the first loadGroups call, which needs it.
     */
    lateinit var viewModel: GroupViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.activity_group_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show tutorial the first time that the user sees this fragment
        preferences.isGroupTutorialShown =
            preferences.prefs.getBoolean(preferences.groupTutorialKey, false)
        // The flag is written as true right after the dialog is shown, so any later view creation
        // skips the tutorial.
        if (!preferences.isGroupTutorialShown) {
            GroupTutorialDialog().apply {
                show(this@GroupListFragment.parentFragmentManager, tag)
            }

            preferences.prefs.edit {
                putBoolean(preferences.groupTutorialKey, true)
            }
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupViewModel::class.java)
        // LiveData delivers values only once the fragment is started, which is after
        // onViewCreated, so the adapter below is already set when GroupListObserver uses it.
        // The observers go with the view, so a recreated view does not add a second set.
        viewModel.groups.observe(viewLifecycleOwner, GroupListObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, GroupMessageObserver(this))

        // showProgress hides this button and hideProgress shows it again, so a new group cannot be
        // started while groups are loading.
        requireView().findViewById<ExtendedFloatingActionButton>(ViewIds.createButton)
            .setOnClickListener {
                openCreateDialog()
            }

        adapter = GroupAdapter { group ->
            openGroupEditor(group)
        }

        requireView().findViewById<RecyclerView>(ViewIds.groupRecyclerView).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(ViewIds.groupRecyclerView).adapter = adapter
        // Initial load; it does nothing when no user id is stored.
        loadGroups()
    }

    /******************************************************************************
     * Show the progress dialog when loading groups in the viewmodel.
     ******************************************************************************/

    fun showProgress() {
        // Runs each time the loading flag turns true, and sets up the animation again on every
        // call.
        requireView().findViewById<LottieAnimationView>(ViewIds.progressAnimation).apply {
            configureProgressAnimation(this)
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.progressLayout).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<ExtendedFloatingActionButton>(ViewIds.createButton).apply {
            visibility = View.GONE
        }
    }

    /******************************************************************************
     * Hide the progress dialog when loading groups in the viewmodel is done.
     ******************************************************************************/

    fun hideProgress() {
        // Pausing stops the animation without tearing it down, and showProgress configures it
        // again before the next load.
        requireView().findViewById<LottieAnimationView>(ViewIds.progressAnimation).pauseAnimation()

        requireView().findViewById<ConstraintLayout>(ViewIds.progressLayout).apply {
            visibility = View.GONE
        }

        requireView().findViewById<ExtendedFloatingActionButton>(ViewIds.createButton).apply {
            visibility = View.VISIBLE
        }
    }

    /******************************************************************************
     * Open a dialog to create a new group.
     ******************************************************************************/

    private fun openCreateDialog() {
        // The listener is set before showing so that the sheet can report a new group. The sheet
        // goes on the child fragment manager, whose fragments this fragment's injector serves.
        GroupSheetDialog().apply {
            listener = this@GroupListFragment
            show(this@GroupListFragment.childFragmentManager, tag)
        }
    }

    /******************************************************************************
     * Show an error message.
     ******************************************************************************/

    fun showMessage(msg: String) {
        // Called by GroupMessageObserver; delegates to the base fragment's generic error display.
        showGenericError(msg)
    }

    /******************************************************************************
     * Reload the groups after a new group was added.
     ******************************************************************************/

    override fun onGroupAdded() {
        // Reloads the whole list from the view model instead of inserting the new group locally.
        loadGroups()
    }

    /******************************************************************************
     * Load the groups of the current user.
     ******************************************************************************/

    private fun loadGroups() {
        // Without stored user data or an id, nothing loads, so the list and the loading flag stay
        // as they were. Otherwise the fetch runs only when runIfConnected lets it.
        preferences.getUserData()?.id?.let { id ->
            runIfConnected {
                viewModel.executeRoutine(
                    GetAllGroupsCoroutine(
                        viewModel,
                        id
                    )
                )
            }
        }
    }

    /******************************************************************************
     * Open the group activity to be edited.
     ******************************************************************************/

    private fun openGroupEditor(group: Group) {
        Intent(activity, GroupActivity::class.java).apply {
            putExtra("INTENT_GROUP", group)
            // Request code 1 is matched in onActivityResult to reload the list after an edit.
            startActivityForResult(this, 1)
        }
    }

    /******************************************************************************
     * Reload the groups to reflect any changes in case if the result code is OK.
     ******************************************************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, such as a cancelled edit, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadGroups()
        }
    }
}
