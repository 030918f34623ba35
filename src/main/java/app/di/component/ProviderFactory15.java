/*
 * Supplies WallyFirebaseMessagingServiceSubcomponentBuilder objects; each get() call creates a new
 * inner builder bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory15 implements Provider<AppComponent.WallyFirebaseMessagingServiceSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory15(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.WallyFirebaseMessagingServiceSubcomponentBuilder get() {
    return component.new WallyFirebaseMessagingServiceSubcomponentBuilder();
  }
}
