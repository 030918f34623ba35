/*
 * Supplies MobileLoginActivitySubcomponentBuilder objects, one new inner builder per get() call,
 * each bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory19 implements Provider<AppComponent.MobileLoginActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory19(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.MobileLoginActivitySubcomponentBuilder get() {
    return component.new MobileLoginActivitySubcomponentBuilder();
  }
}
