/*
 * Supplies ProfileFragment subcomponent builders nested inside an ExpenseListActivity subcomponent
 * instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory27
    implements Provider<AppComponent.ExpenseListActivitySubcomponentImpl.ProfileFragmentSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl component;

  public ProviderFactory27(AppComponent.ExpenseListActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.ProfileFragmentSubcomponentBuilder get() {
    // Each call creates a new inner builder bound to the held activity subcomponent rather than
    // reusing one.
    return component.new ProfileFragmentSubcomponentBuilder();
  }
}
