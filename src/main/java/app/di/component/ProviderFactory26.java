/*
 * Supplies ExpenseListFragment subcomponent builders from an ExpenseListActivity subcomponent,
 * distinct from the HomeNavigationActivity variant in ProviderFactory2.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory26
    implements Provider<AppComponent.ExpenseListActivitySubcomponentImpl.ExpenseListFragmentSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl component;

  public ProviderFactory26(AppComponent.ExpenseListActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.ExpenseListFragmentSubcomponentBuilder get() {
    // A new inner builder per call, bound to the held activity subcomponent.
    return component.new ExpenseListFragmentSubcomponentBuilder();
  }
}
