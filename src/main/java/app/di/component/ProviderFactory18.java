/*
 * Supplies SplashActivitySubcomponentBuilder objects; each get() call creates a fresh inner
 * builder bound to the AppComponent given at construction.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory18 implements Provider<AppComponent.SplashActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory18(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplashActivitySubcomponentBuilder get() {
    return component.new SplashActivitySubcomponentBuilder();
  }
}
