package app.di.module;

import com.elrivio.wally.ui.activity.LoginActivity;

/**
 * An empty abstract type that fixes the type argument to LoginActivity.
 */
public abstract class LoginActivityInjector extends o.a.a.a_2<LoginActivity> {

}
