/*
 * Abstract dagger-android builder for AndroidInjector instances that inject
 * RepeatExpensesFragment.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.home.ui.RepeatExpensesFragment;

public abstract class RepeatExpensesFragmentInjector extends AndroidInjector.Builder<RepeatExpensesFragment> {

}
