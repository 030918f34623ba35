package app.di.module;

import com.elrivio.wally.ui.activity.ExpenseEditActivity;

/**
 * An empty abstract type that fixes the type argument to ExpenseEditActivity.
 */
public abstract class ExpenseEditActivityInjector extends o.a.a.a_2<ExpenseEditActivity> {

}
