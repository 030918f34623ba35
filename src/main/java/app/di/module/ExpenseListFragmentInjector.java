/*
 * Abstract dagger-android builder for AndroidInjector instances that inject ExpenseListFragment.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.home.ui.ExpenseListFragment;

public abstract class ExpenseListFragmentInjector extends AndroidInjector.Builder<ExpenseListFragment> {

}
