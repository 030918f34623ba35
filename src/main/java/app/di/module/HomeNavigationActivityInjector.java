/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * HomeNavigationActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.HomeNavigationActivity;

public abstract class HomeNavigationActivityInjector extends AndroidInjector.Builder<HomeNavigationActivity> {

}
