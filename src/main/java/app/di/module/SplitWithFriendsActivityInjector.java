/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * SplitWithFriendsActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.SplitWithFriendsActivity;

public abstract class SplitWithFriendsActivityInjector extends AndroidInjector.Builder<SplitWithFriendsActivity> {

}
