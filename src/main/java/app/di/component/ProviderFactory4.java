/*
 * Supplies ProfileFragment subcomponent builders from a HomeNavigationActivity subcomponent
 * instance held in the field named module.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory4
    implements Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.ProfileFragmentSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl module;

  public ProviderFactory4(AppComponent.HomeNavigationActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.ProfileFragmentSubcomponentBuilder get() {
    // Each call makes a new inner builder bound to that activity subcomponent.
    return module.new ProfileFragmentSubcomponentBuilder();
  }
}
