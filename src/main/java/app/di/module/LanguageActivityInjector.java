package app.di.module;

import com.elrivio.wally.ui.activity.LanguageActivity;

/**
 * An empty abstract type that fixes the type argument to LanguageActivity.
 */
public abstract class LanguageActivityInjector extends o.a.a.a_2<LanguageActivity> {

}
