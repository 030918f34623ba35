/*
 * Supplies ExpenseActivitySubcomponentBuilder objects: each get() call makes a new inner builder
 * tied to the AppComponent passed in at construction.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory implements Provider<AppComponent.ExpenseActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseActivitySubcomponentBuilder get() {
    return component.new ExpenseActivitySubcomponentBuilder();
  }
}
