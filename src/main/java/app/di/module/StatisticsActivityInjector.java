/*
 * Abstract dagger-android builder for AndroidInjector instances that inject StatisticsActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.StatisticsActivity;

public abstract class StatisticsActivityInjector extends AndroidInjector.Builder<StatisticsActivity> {

}
