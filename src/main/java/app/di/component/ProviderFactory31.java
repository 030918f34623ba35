/*
 * Supplies AddExpenseDialog subcomponent builders nested directly inside a GroupActivity
 * subcomponent instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory31
    implements Provider<AppComponent.GroupActivitySubcomponentImpl.AddExpenseDialogSubcomponentBuilder> {

  public final AppComponent.GroupActivitySubcomponentImpl component;

  public ProviderFactory31(AppComponent.GroupActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupActivitySubcomponentImpl.AddExpenseDialogSubcomponentBuilder get() {
    // Each call creates a fresh inner builder bound to the held activity subcomponent.
    return component.new AddExpenseDialogSubcomponentBuilder();
  }
}
