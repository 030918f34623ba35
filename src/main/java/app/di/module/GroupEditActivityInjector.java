/*
 * Abstract dagger-android builder for AndroidInjector instances that inject GroupEditActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.GroupEditActivity;

public abstract class GroupEditActivityInjector extends AndroidInjector.Builder<GroupEditActivity> {

}
