package app.di.component;

/**
 * The child builder is an inner class of the split-with-friends subcomponent, so every builder
 * belongs to that one instance.
 */
public class ProviderFactory14
    implements r.a.a<AppComponent.SplitWithFriendsSubcomponentImpl.SplitWithFriendsChildSubcomponentBuilder> {

  public final AppComponent.SplitWithFriendsSubcomponentImpl component;

  public ProviderFactory14(AppComponent.SplitWithFriendsSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplitWithFriendsSubcomponentImpl.SplitWithFriendsChildSubcomponentBuilder get() {
    return component.new SplitWithFriendsChildSubcomponentBuilder(null);
  }
}
