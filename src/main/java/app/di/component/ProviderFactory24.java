/*
 * Supplies BillUploadDialog subcomponent builders nested inside an ExpenseEditActivity
 * subcomponent instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory24
    implements Provider<AppComponent.ExpenseEditActivitySubcomponentImpl.BillUploadDialogSubcomponentBuilder> {

  public final AppComponent.ExpenseEditActivitySubcomponentImpl component;

  public ProviderFactory24(AppComponent.ExpenseEditActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseEditActivitySubcomponentImpl.BillUploadDialogSubcomponentBuilder get() {
    // Created through the held activity subcomponent, as the builder is its inner class; a new
    // builder on every call.
    return component.new BillUploadDialogSubcomponentBuilder();
  }
}
