package app.di.module;

import com.elrivio.wally.ui.ExpenseActivity;

/**
 * An empty abstract type that fixes the type argument to ExpenseActivity.
 */
public abstract class ExpenseActivityInjector extends o.a.a.a_2<ExpenseActivity> {

}
