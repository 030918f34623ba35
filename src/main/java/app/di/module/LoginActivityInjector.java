/*
 * Abstract dagger-android builder for AndroidInjector instances that inject LoginActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.LoginActivity;

public abstract class LoginActivityInjector extends AndroidInjector.Builder<LoginActivity> {

}
