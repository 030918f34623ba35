/*
 * Abstract dagger-android builder for AndroidInjector instances that inject ExpenseListActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.ExpenseListActivity;

public abstract class ExpenseListActivityInjector extends AndroidInjector.Builder<ExpenseListActivity> {

}
