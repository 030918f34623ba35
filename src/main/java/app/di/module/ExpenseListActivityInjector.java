package app.di.module;

import com.elrivio.wally.ui.activity.ExpenseListActivity;

/**
 * An empty abstract type that fixes the type argument to ExpenseListActivity.
 */
public abstract class ExpenseListActivityInjector extends o.a.a.a_2<ExpenseListActivity> {

}
