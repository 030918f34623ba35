/*
 * Supplies HomeFragment subcomponent builders nested inside an ExpenseListActivity subcomponent
 * instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory28
    implements Provider<AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl component;

  public ProviderFactory28(AppComponent.ExpenseListActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentBuilder get() {
    // Each call creates a new inner builder through the held activity subcomponent, so builders
    // are never shared.
    return component.new HomeFragmentSubcomponentBuilder();
  }
}
