/*
 * Abstract dagger-android builder for AndroidInjector instances that inject the
 * SelectCurrencyActivity.
 */
package app.di.module;

import dagger.android.AndroidInjector;
import com.elrivio.wally.ui.activity.SelectCurrencyActivity;

public abstract class SelectCurrencyActivityInjector extends AndroidInjector.Builder<SelectCurrencyActivity> {

}
