/*
 * Supplies ExpenseEditActivitySubcomponentBuilder objects; each get() makes a new inner builder
 * bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory3 implements Provider<AppComponent.ExpenseEditActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory3(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseEditActivitySubcomponentBuilder get() {
    return component.new ExpenseEditActivitySubcomponentBuilder();
  }
}
