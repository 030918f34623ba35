/*
 * Supplies LoginActivitySubcomponentBuilder objects; each get() creates a new inner builder bound
 * to the AppComponent given at construction.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory20 implements Provider<AppComponent.LoginActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory20(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.LoginActivitySubcomponentBuilder get() {
    return component.new LoginActivitySubcomponentBuilder();
  }
}
