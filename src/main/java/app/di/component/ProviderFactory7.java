/*
 * Supplies GroupSheetDialog subcomponent builders nested under HomeNavigationActivity and then
 * GroupListFragment subcomponents, the counterpart of ProviderFactory29.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory7 implements
    Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.GroupSheetDialogSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component;

  public ProviderFactory7(
      AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.GroupSheetDialogSubcomponentBuilder get() {
    // Created as an inner instance of the held GroupListFragment subcomponent, so it is bound to
    // that one; new per call.
    return component.new GroupSheetDialogSubcomponentBuilder();
  }
}
