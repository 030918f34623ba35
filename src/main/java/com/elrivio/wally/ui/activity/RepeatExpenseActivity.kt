/*
 * Hosts RepeatExpensesFragment, passing the launching intent's extras as its arguments, and closes
 * when the bottom bar's navigation icon is tapped. As a HasAndroidInjector, it hands Dagger's
 * fragment injector to its fragments.
 */
package com.elrivio.wally.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.home.ui.RepeatExpensesFragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.elrivio.wally.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class RepeatExpenseActivity : BaseActivity(), HasAndroidInjector {
    override fun androidInjector(): AndroidInjector<Any> =
        dispatchingAndroidInjector as AndroidInjector<Any>


    override fun initialize() {
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_list)

        // The fragment is added only on a first create. After recreation the FragmentManager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fragmentContainer,
                    RepeatExpensesFragment::class.java,
                    intent.extras
                )
                commit()
            }
        }

        findViewById<BottomAppBar>(ViewIds.bottomAppBar).setNavigationOnClickListener {
            finish()
        }
    }
}
