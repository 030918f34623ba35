/*
 * Abstract dagger-android builder for AndroidInjector instances that inject SplashActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.SplashActivity;

public abstract class SplashActivityInjector extends AndroidInjector.Builder<SplashActivity> {

}
