/*
 * Supplies GroupSheetDialog subcomponent builders nested three levels deep: AppComponent, then
 * ExpenseListActivity, then GroupListFragment subcomponent.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory29 implements
    Provider<AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.GroupSheetDialogSubcomponentBuilder> {

  public final AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component;

  public ProviderFactory29(
      AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.GroupSheetDialogSubcomponentBuilder get() {
    // The builder is an inner class of the held GroupListFragment subcomponent instance and is
    // created through it, one per call.
    return component.new GroupSheetDialogSubcomponentBuilder();
  }
}
