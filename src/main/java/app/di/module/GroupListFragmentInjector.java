/*
 * Abstract dagger-android builder for AndroidInjector instances that inject GroupListFragment.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.home.ui.GroupListFragment;

public abstract class GroupListFragmentInjector extends AndroidInjector.Builder<GroupListFragment> {

}
