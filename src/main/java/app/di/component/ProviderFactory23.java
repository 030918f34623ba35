/*
 * Supplies SelectMembersActivitySubcomponentBuilder objects; each get() call makes a new inner
 * builder bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory23 implements Provider<AppComponent.SelectMembersActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory23(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SelectMembersActivitySubcomponentBuilder get() {
    return component.new SelectMembersActivitySubcomponentBuilder();
  }
}
