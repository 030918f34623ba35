/*
 * Supplies StatisticsActivitySubcomponentBuilder objects: each get() makes a new inner builder
 * tied to the AppComponent held in component.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory11 implements Provider<AppComponent.StatisticsActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory11(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.StatisticsActivitySubcomponentBuilder get() {
    return component.new StatisticsActivitySubcomponentBuilder();
  }
}
