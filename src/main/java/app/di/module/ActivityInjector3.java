package app.di.module;

import app.home.ui.GroupListFragment;

/**
 * An empty abstract type that fixes the type argument to GroupListFragment.
 */
public abstract class ActivityInjector3 extends o.a.a.a_2<GroupListFragment> {

}
