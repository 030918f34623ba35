/*
 * Supplies HomeFragment subcomponent builders from a HomeNavigationActivity subcomponent instance
 * held in the field named module.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory6
    implements Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl module;

  public ProviderFactory6(AppComponent.HomeNavigationActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentBuilder get() {
    // Each call makes a new inner builder bound to that activity subcomponent.
    return module.new HomeFragmentSubcomponentBuilder();
  }
}
