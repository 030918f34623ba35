package app.di.module;

import com.elrivio.wally.ui.activity.RepeatExpenseActivity;

/**
 * An empty abstract type that fixes the type argument to RepeatExpenseActivity.
 */
public abstract class RepeatExpenseActivityInjector extends o.a.a.a_2<RepeatExpenseActivity> {

}
