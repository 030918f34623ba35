/*
 * Supplies GroupListFragment subcomponent builders from a HomeNavigationActivity subcomponent
 * instance, held in the field named module.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory32
    implements Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl module;

  public ProviderFactory32(AppComponent.HomeNavigationActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentBuilder get() {
    // Each call makes a new inner builder bound to that activity subcomponent.
    return module.new GroupListFragmentSubcomponentBuilder();
  }
}
