package app.di.module;

import com.elrivio.wally.ui.activity.HomeNavigationActivity;

/**
 * An empty abstract type that fixes the type argument to HomeNavigationActivity.
 */
public abstract class HomeNavigationActivityInjector extends o.a.a.a_2<HomeNavigationActivity> {

}
