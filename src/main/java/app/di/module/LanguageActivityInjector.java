/*
 * Abstract dagger-android builder for AndroidInjector instances that inject LanguageActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.LanguageActivity;

public abstract class LanguageActivityInjector extends AndroidInjector.Builder<LanguageActivity> {

}
