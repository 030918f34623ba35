package app.di.module;

import com.elrivio.wally.ui.activity.SelectMembersActivity;

/**
 * An empty abstract type that fixes the type argument to SelectMembersActivity.
 */
public abstract class SelectMembersActivityInjector extends o.a.a.a_2<SelectMembersActivity> {

}
