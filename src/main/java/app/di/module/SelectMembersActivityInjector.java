/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * SelectMembersActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.SelectMembersActivity;

public abstract class SelectMembersActivityInjector extends AndroidInjector.Builder<SelectMembersActivity> {

}
