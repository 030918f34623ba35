/*
 * Supplies GroupListFragment subcomponent builders nested inside an ExpenseListActivity
 * subcomponent instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory25
    implements Provider<AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl component;

  public ProviderFactory25(AppComponent.ExpenseListActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentBuilder get() {
    // Each call creates a new builder as an inner instance of the held activity subcomponent.
    return component.new GroupListFragmentSubcomponentBuilder();
  }
}
