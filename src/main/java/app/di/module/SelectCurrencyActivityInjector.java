package app.di.module;

import com.elrivio.wally.ui.activity.SelectCurrencyActivity;

/**
 * An empty abstract type that fixes the type argument to SelectCurrencyActivity.
 */
public abstract class SelectCurrencyActivityInjector extends o.a.a.a_2<SelectCurrencyActivity> {

}
