package app.di.module;

import com.elrivio.wally.ui.SplashActivity;

/**
 * An empty abstract type that fixes the type argument to SplashActivity.
 */
public abstract class SplashActivityInjector extends o.a.a.a_2<SplashActivity> {

}
