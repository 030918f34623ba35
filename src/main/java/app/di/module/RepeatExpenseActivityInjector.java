/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * RepeatExpenseActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.RepeatExpenseActivity;

public abstract class RepeatExpenseActivityInjector extends AndroidInjector.Builder<RepeatExpenseActivity> {

}
