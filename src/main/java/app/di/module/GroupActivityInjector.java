package app.di.module;

import com.elrivio.wally.ui.activity.GroupActivity;

/**
 * An empty abstract type that fixes the type argument to GroupActivity.
 */
public abstract class GroupActivityInjector extends o.a.a.a_2<GroupActivity> {

}
