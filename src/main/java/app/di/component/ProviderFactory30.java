/*
 * Supplies AddExpenseDialog subcomponent builders under the ExpenseListActivity's HomeFragment
 * subcomponent, mirroring ProviderFactory10 on the HomeNavigationActivity side.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory30 implements
    Provider<AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentImpl component;

  public ProviderFactory30(
      AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.HomeFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder get() {
    // A new inner builder per call, bound to the held HomeFragment subcomponent instance.
    return component.new AddExpenseDialogSubcomponentBuilder();
  }
}
