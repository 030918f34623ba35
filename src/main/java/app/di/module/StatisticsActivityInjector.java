package app.di.module;

import com.elrivio.wally.ui.activity.StatisticsActivity;

/**
 * An empty abstract type that fixes the type argument to StatisticsActivity.
 */
public abstract class StatisticsActivityInjector extends o.a.a.a_2<StatisticsActivity> {

}
