/*
 * Supplies SelectCurrencyActivitySubcomponentBuilder objects; each get() call makes a new inner
 * builder bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory9 implements Provider<AppComponent.SelectCurrencyActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory9(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SelectCurrencyActivitySubcomponentBuilder get() {
    return component.new SelectCurrencyActivitySubcomponentBuilder();
  }
}
