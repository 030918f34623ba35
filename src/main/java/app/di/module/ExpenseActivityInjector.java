/*
 * Abstract dagger-android builder for AndroidInjector instances that inject ExpenseActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.ExpenseActivity;

public abstract class ExpenseActivityInjector extends AndroidInjector.Builder<ExpenseActivity> {

}
