/*
 * Supplies SplitWithFriendsActivitySubcomponentBuilder objects; each get() call makes a new inner
 * builder bound to the AppComponent passed to the constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class ProviderFactory22 implements Provider<AppComponent.SplitWithFriendsActivitySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory22(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplitWithFriendsActivitySubcomponentBuilder get() {
    return component.new SplitWithFriendsActivitySubcomponentBuilder();
  }
}
