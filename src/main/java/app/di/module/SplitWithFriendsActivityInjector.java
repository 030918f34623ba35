package app.di.module;

import com.elrivio.wally.ui.activity.SplitWithFriendsActivity;

/**
 * An empty abstract type that fixes the type argument to SplitWithFriendsActivity.
 */
public abstract class SplitWithFriendsActivityInjector extends o.a.a.a_2<SplitWithFriendsActivity> {

}
