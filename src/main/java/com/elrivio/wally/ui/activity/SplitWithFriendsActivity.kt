/*
 * Sets up an add-expense screen for splitting a bill with friends instead of a group. onCreate
 * hides the view and group controls, applies the stored currency symbol, sets titles, sets the
 * icon and the shopping subcategory, and wires the action and back buttons to
 * SplitWithFriendsClickListener with codes 0 and 1. When request code 1 returns RESULT_OK, the
 * INTENT_GROUP_MEMBERS list becomes the expense's members and the expense dialog opens. Completing
 * the dialog clears the amount field.
 */
package com.elrivio.wally.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.expense.model.ExpenseMember
import app.expense.model.SubCategory
import app.expense.model.User
import app.group.ui.ExpenseBaseActivity
import app.session.PrefsStore
import com.elrivio.wally.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_expense.*
import unnamed.SplitWithFriendsClickListener

class SplitWithFriendsActivity : ExpenseBaseActivity(), HasSupportFragmentInjector {
    @Inject
    internal lateinit var preferences: PrefsStore
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Fragments hosted here get their dependencies from this injected dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * This screen needs no setup beyond onCreate.
     */
    override fun initialize() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // This reads the same INTENT_GROUP_MEMBERS key that SelectMembersActivity fills.
            // Results with other codes, or without OK, are ignored.
            if (requestCode == 1) {
                val arg = intent?.extras
                if (arg != null) {
                    val users: ArrayList<User>? = arg.getParcelableArrayList("INTENT_GROUP_MEMBERS")
                    if (users != null) {
                        val member: ArrayList<ExpenseMember> = arrayListOf()
                        for (i in users) {
                            val user = i
                            // Each returned user becomes exactly one ExpenseMember, so 3 users
                            // give 3 members.
                            val expenseMember =
                                ExpenseMember(null,user,true)
                            member.add(expenseMember)
                        }
                        // Any earlier members are replaced rather than merged.
                        expense.members = member
                        showExpenseDialog(expense) {
                            amountEditText.text?.clear()
                        }
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewButton.visibility = View.GONE
        // Without a stored currency, the amount field keeps no prefix.
        preferences.getCurrency()?.let {
            amountEditTextLayout.prefixText = it.symbol
        }
        configurePrefixView(amountEditTextLayout)
        nameTextView.text = getString(R.string.split_with_friends)
        groupOptions.visibility = View.GONE
        titleTextView.text = getString(R.string.split_bills)
        groupTypeImageView.setImageResource(R.drawable.ic_split_with_friends)
        actionButton.setOnClickListener(SplitWithFriendsClickListener(0,this))
        backButton.setOnClickListener(SplitWithFriendsClickListener(1,this))
        // Every expense from this screen starts with subcategory 3, the shopping category.
        expense.subCategory = (SubCategory(3, getString(R.string.category_shopping),R.drawable.category_round_shopping_basket))
    }
}
