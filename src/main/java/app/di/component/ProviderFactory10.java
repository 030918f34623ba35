package app.di.component;

import javax.inject.Provider;

/**
 * Two levels of nesting: the child builder is created from a row subcomponent, so every builder
 * belongs to that one row instance.
 */
public class ProviderFactory10 implements
    Provider<AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder> {

  public final AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component;

  public ProviderFactory10(
      AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationActivitySubcomponentImpl.GroupListFragmentSubcomponentImpl.AddExpenseDialogSubcomponentBuilder get() {
    return component.new AddExpenseDialogSubcomponentBuilder();
  }
}
