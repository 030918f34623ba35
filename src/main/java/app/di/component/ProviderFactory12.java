/*
 * Supplies RepeatExpensesFragment subcomponent builders that live inside a RepeatExpenseActivity
 * subcomponent instance.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory12
    implements Provider<AppComponent.RepeatExpenseActivitySubcomponentImpl.RepeatExpensesFragmentSubcomponentBuilder> {

  public final AppComponent.RepeatExpenseActivitySubcomponentImpl component;

  public ProviderFactory12(AppComponent.RepeatExpenseActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.RepeatExpenseActivitySubcomponentImpl.RepeatExpensesFragmentSubcomponentBuilder get() {
    // As an inner class, the builder is created through the held activity subcomponent, fresh on
    // each get().
    return component.new RepeatExpensesFragmentSubcomponentBuilder();
  }
}
