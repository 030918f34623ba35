package app.di.module;

import app.home.ui.HomeFragment;

/**
 * An empty abstract type that fixes the type argument to HomeFragment.
 */
public abstract class ActivityInjector4 extends o.a.a.a_2<HomeFragment> {

}
