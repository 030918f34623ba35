package app.di.component;

/**
 * Each get() returns a new split-with-friends builder and caches nothing.
 */
public class ProviderFactory22 implements r.a.a<AppComponent.SplitWithFriendsSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory22(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplitWithFriendsSubcomponentBuilder get() {
    return component.new SplitWithFriendsSubcomponentBuilder(null);
  }
}
