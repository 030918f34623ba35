/*
 * Supplies RepeatExpenseActivitySubcomponentBuilder objects; each get() call returns a new inner
 * builder created through the AppComponent given at construction.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory17 implements Provider<AppComponent.RepeatExpenseActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory17(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.RepeatExpenseActivitySubcomponentBuilder get() {
    return component.new RepeatExpenseActivitySubcomponentBuilder();
  }
}
