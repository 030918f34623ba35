/*
 * Abstract dagger-android builder for AndroidInjector instances that inject GroupActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.GroupActivity;

public abstract class GroupActivityInjector extends AndroidInjector.Builder<GroupActivity> {

}
