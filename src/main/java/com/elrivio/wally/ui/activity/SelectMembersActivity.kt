/*
 * Lets the user pick members from the device contacts and returns the chosen users to the calling
 * screen. The activity reads any preselected members from the intent and then asks for
 * READ_CONTACTS. Once the permission is granted, it launches GetContactsCoroutine. Each non-null
 * contacts value runs RegisteredUsersCoroutine, and each non-null result rebuilds the
 * ContactAdapter, with preselected users already ticked. The syncRequested flag is shared by both
 * coroutines; it starts false and becomes true when the sync menu item is used. The finish button
 * returns every ticked user, plus the stored user data when present, under INTENT_GROUP_MEMBERS.
 */
package com.elrivio.wally.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ProgressWithTextDialogFragment
import app.expense.model.User
import app.group.ui.PermissionActivity
import app.session.PrefsStore
import app.ui.adapter.ContactAdapter
import app.viewmodel2.GetContactsCoroutine
import app.viewmodel2.RegisteredUsersCoroutine
import app.viewmodel2.SelectMemberViewModel
import com.elrivio.wally.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_select_members.*
import kotlinx.coroutines.launch

class SelectMembersActivity : PermissionActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var progressDialogWithText: ProgressWithTextDialogFragment

    @Inject
    lateinit var preferences: PrefsStore

    /**
     * Users handed in by the caller. They are used to pre-tick matching results, and they also let
     * the finish button succeed when nothing new is ticked.
     */
    private var preselectedMembers: ArrayList<User> = ArrayList()
    private lateinit var viewModel: SelectMemberViewModel
    /**
     * Stays null until the first result arrives, so searching and finishing before then see no
     * contacts.
     */
    var adapter: ContactAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_members)
        val arg = intent.extras
        if (arg != null) {
            // If the INTENT_USER_LIST extra is absent, the list stays empty.
            preselectedMembers = arg.getParcelableArrayList("INTENT_USER_LIST") ?: preselectedMembers
        }
        setSupportActionBar(bottomAppBar)
        bottomAppBar.setNavigationOnClickListener {
            finish()
        }
        progressDialogWithText = ProgressWithTextDialogFragment()
        // The first load always runs with the sync flag off.
        syncRequested = false
        requestContactsPermission()
        contactRecyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // The query goes through the adapter's own Filter. Before any result has loaded,
               // typing has no effect.
               adapter?.let { it.filter.filter(s) }
            }
        })

        finishButton.setOnClickListener {
            val intent = Intent()
            val selectedUser = adapter?.currentList
            val members = selectedUser?.filter {
                it.isSelected
            }
            // With no adapter, members is null and an empty list is used instead.
            val expenseMembers = members as ArrayList<User>? ?: arrayListOf()
            // For example, with 2 preselected users and none ticked, the check passes and only the
            // stored user (if any) is returned. It is refused only when both lists are empty.
            if (preselectedMembers.isEmpty() && expenseMembers.isEmpty()) {
                showToast("Please select at least one member to proceed.")
            } else {
                // The user from preferences is appended after the ticked contacts, so a caller
                // receives it even though it was not in the list.
                preferences.getUserData()?.let { expenseMembers.add(it) }
                intent.putParcelableArrayListExtra("INTENT_GROUP_MEMBERS", expenseMembers)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
    /**
     * Passed to both coroutines to tell a user-requested sync apart from the initial load.
     */
    private var syncRequested = false
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_select_members,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sync) {
            // Re-runs the permission flow with the sync flag set. If the permission is already
            // granted, contacts are fetched again at once.
            syncRequested = true
            requestContactsPermission()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * viewModel is lateinit, so it must be assigned here before a GRANTED result reaches
     * onReadContactPermissionGrant.
     */
    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SelectMemberViewModel::class.java
        )
        viewModel.contacts.observe(this) {
            if (it != null) {
                viewModel.executeRoutine(RegisteredUsersCoroutine(viewModel,it, syncRequested))
            }
        }
        viewModel.result.observe(this) {
            if (it != null) {
                val users = ArrayList<User>()
                // Matching is by id. With preselected id 5 and results with ids 3 and 5, only user
                // 5 is ticked. The result objects are changed in place.
                for (i in it) {
                    val user = i
                    for (j in preselectedMembers) {
                        if (user.id == j.id) {
                            user.isSelected = true
                        }
                    }
                    users.add(user)
                }
               // A new adapter replaces the old one on every result emission, so any earlier ticks
               // are dropped.
               adapter = ContactAdapter(users)
                adapter?.usersList = users
                contactRecyclerView.adapter = adapter
                adapter?.submitList(users)
            }
        }

        viewModel.loading.observe(this) {
            if (it) {
                // Showing an already-added dialog fragment again would fail, so the isAdded check
                // prevents a second show.
                if (!progressDialogWithText.isAdded) {
                    progressDialogWithText.show(supportFragmentManager, "PROGRESS")
                }
            } else {
                progressDialogWithText.dismiss()
            }
        }

        viewModel.errorMessage.observe(this) {
            showError(it)
        }


    }

    // Registers the callback under the permission's key, then asks for the permission unless it is already granted.
    private fun requestContactsPermission() {
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
        val onResult: (PermissionActivity.PermissionState) -> Unit = ::onReadContactPermissionGrant
        callbacks[permissions[0].substringAfterLastDot()] = onResult
        if (ContextCompat.checkSelfPermission(applicationContext, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            logPermissionGranted(permissions[0])
            onResult(PermissionActivity.PermissionState.GRANTED)
        } else {
            Log.d(tag, permissions[0].substringAfterLastDot() + ": Requesting permission")
            ActivityCompat.requestPermissions(this, arrayOf(permissions[0]), 0)
            // REQUESTING is reported at once. The handler ignores every state other than GRANTED,
            // so nothing loads on this path.
            onResult(PermissionActivity.PermissionState.REQUESTING)
        }
    }

    private fun onReadContactPermissionGrant(status: PermissionActivity.PermissionState) {
        if (status == PermissionActivity.PermissionState.GRANTED) {
            // Setting loading first makes the observer show the progress dialog before the
            // coroutine starts.
            viewModel.loading.value = true
            // The coroutine gets this activity and the current sync flag, so a sync menu tap and
            // the initial load differ only in that flag.
            viewModel.viewModelScope.launch(block = GetContactsCoroutine(viewModel, this@SelectMembersActivity, syncRequested))
        }
    }
}
