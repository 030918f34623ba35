/*
 * Supplies ExpenseListActivitySubcomponentBuilder objects; each get() makes a new inner builder
 * bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory8 implements Provider<AppComponent.ExpenseListActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory8(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListActivitySubcomponentBuilder get() {
    return component.new ExpenseListActivitySubcomponentBuilder();
  }
}
