package app.di.module;

import app.home.ui.RepeatExpensesFragment;

/**
 * An empty abstract type that fixes the type argument to RepeatExpensesFragment.
 */
public abstract class ActivityInjector7 extends o.a.a.a_2<RepeatExpensesFragment> {

}
