/*
 * Abstract dagger-android builder for AndroidInjector instances that inject ProfileFragment.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import app.profile.ProfileFragment;

public abstract class ProfileFragmentInjector extends AndroidInjector.Builder<ProfileFragment> {

}
