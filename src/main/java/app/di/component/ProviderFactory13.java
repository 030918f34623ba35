/*
 * Supplies LanguageActivitySubcomponentBuilder objects; every get() builds a new inner builder
 * bound to the AppComponent given to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory13 implements Provider<AppComponent.LanguageActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory13(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.LanguageActivitySubcomponentBuilder get() {
    return component.new LanguageActivitySubcomponentBuilder();
  }
}
