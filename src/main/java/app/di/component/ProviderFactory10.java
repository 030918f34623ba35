/*
 * Supplies AddExpenseDialog subcomponent builders nested under the HomeNavigationActivity's
 * HomeFragment subcomponent.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory10 implements
    Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentImpl component;

  public ProviderFactory10(
      AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.HomeFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder get() {
    // Inner-class creation ties each new builder to this exact HomeFragment subcomponent instance;
    // every get() returns a fresh one.
    return component.new AddExpenseDialogSubcomponentBuilder();
  }
}
