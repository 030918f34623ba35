/*
 * Abstract dagger-android builder for AndroidInjector instances that inject ExpenseEditActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.ExpenseEditActivity;

public abstract class ExpenseEditActivityInjector extends AndroidInjector.Builder<ExpenseEditActivity> {

}
