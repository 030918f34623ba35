/*
 * Abstract dagger-android builder for AndroidInjector instances that inject HomeFragment.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.home.ui.HomeFragment;

public abstract class HomeFragmentInjector extends AndroidInjector.Builder<HomeFragment> {

}
