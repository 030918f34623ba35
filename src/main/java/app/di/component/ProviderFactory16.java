/*
 * Supplies HomeNavigationActivitySubcomponentBuilder objects; each get() creates a new inner
 * builder bound to the stored AppComponent instance, never reusing one.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory16 implements Provider<AppComponent.HomeNavigationActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory16(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentBuilder get() {
    return component.new HomeNavigationActivitySubcomponentBuilder();
  }
}
