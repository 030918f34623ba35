package app.di.module;

import com.elrivio.wally.ui.activity.MobileLoginActivity;

/**
 * An empty abstract type that fixes the type argument to MobileLoginActivity.
 */
public abstract class MobileLoginActivityInjector extends o.a.a.a_2<MobileLoginActivity> {

}
