/*
 * Supplies GroupActivitySubcomponentBuilder objects; each get() makes a new inner builder bound to
 * the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory21 implements Provider<AppComponent.GroupActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory21(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupActivitySubcomponentBuilder get() {
    return component.new GroupActivitySubcomponentBuilder();
  }
}
