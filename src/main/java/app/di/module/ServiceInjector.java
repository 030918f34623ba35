package app.di.module;

import app.profile.ProfileFragment;

/**
 * An empty abstract type that fixes the type argument to ProfileFragment.
 */
public abstract class ServiceInjector extends o.a.a.a_2<ProfileFragment> {

}
