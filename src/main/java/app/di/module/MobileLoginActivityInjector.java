/*
 * Abstract dagger-android builder for AndroidInjector instances that inject MobileLoginActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.MobileLoginActivity;

public abstract class MobileLoginActivityInjector extends AndroidInjector.Builder<MobileLoginActivity> {

}
