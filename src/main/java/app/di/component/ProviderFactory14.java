/*
 * Supplies AddExpenseDialog subcomponent builders scoped under a SplitWithFriendsActivity
 * subcomponent instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory14
    implements Provider<AppComponent.SplitWithFriendsActivitySubcomponentImpl.AddExpenseDialogSubcomponentBuilder> {

  public final AppComponent.SplitWithFriendsActivitySubcomponentImpl component;

  public ProviderFactory14(AppComponent.SplitWithFriendsActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplitWithFriendsActivitySubcomponentImpl.AddExpenseDialogSubcomponentBuilder get() {
    // Created as an inner instance of the held activity subcomponent; one new builder per call.
    return component.new AddExpenseDialogSubcomponentBuilder();
  }
}
