package app.di.module;

import app.home.ui.ExpenseListFragment;

/**
 * An empty abstract type that fixes the type argument to ExpenseListFragment.
 */
public abstract class ActivityInjector2 extends o.a.a.a_2<ExpenseListFragment> {

}
