package app.di.module;

import com.elrivio.wally.ui.activity.GroupEditActivity;

/**
 * An empty abstract type that fixes the type argument to GroupEditActivity.
 */
public abstract class GroupEditActivityInjector extends o.a.a.a_2<GroupEditActivity> {

}
