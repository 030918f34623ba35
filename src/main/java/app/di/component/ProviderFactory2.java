/*
 * Supplies ExpenseListFragment subcomponent builders belonging to a HomeNavigationActivity
 * subcomponent instance, stored in the field named module.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory2
    implements Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.ExpenseListFragmentSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl module;

  public ProviderFactory2(AppComponent.HomeNavigationActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.ExpenseListFragmentSubcomponentBuilder get() {
    // Inner-class creation binds each fresh builder to that activity subcomponent.
    return module.new ExpenseListFragmentSubcomponentBuilder();
  }
}
