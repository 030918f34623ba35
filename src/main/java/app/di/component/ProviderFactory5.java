/*
 * Supplies GroupEditActivitySubcomponentBuilder objects; each get() makes a new inner builder
 * bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory5 implements Provider<AppComponent.GroupEditActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory5(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupEditActivitySubcomponentBuilder get() {
    return component.new GroupEditActivitySubcomponentBuilder();
  }
}
