/*
 * Hosts ExpenseListFragment, passing the intent's extras to it as arguments, and finishes when the
 * bottom app bar's navigation icon is tapped. The bottom app bar is found through a small
 * id-to-view cache, like the one in ExpenseEditActivity.
 */
package com.elrivio.wally.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.elrivio.wally.R
import app.profile.ViewIds
import app.ui.base.BaseActivity
import app.home.ui.ExpenseListFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * A host for ExpenseListFragment
 */
class ExpenseListActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    // Views looked up by id, kept after the first lookup
    private var viewCache: HashMap<Int, View?>? = null

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector as AndroidInjector<Any>
    }

    override fun initialize() {
        /** Empty method **/
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_list)

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager

            fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, ExpenseListFragment::class.java, intent.extras)
                    .commit()
        }

        // Same lazy lookup as findCachedViewById, done inline for the single bottom app bar; the
        // cast below throws if the layout lacks that id.
        val bottomAppBar = ViewIds.bottomAppBar
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![bottomAppBar]
        if (view == null) {
            view = findViewById<View>(bottomAppBar)
            viewCache!![bottomAppBar] = view
        }

        (view as BottomAppBar).setNavigationOnClickListener {
            finish()
        }
    }
}
