package app.di.component;

/**
 * Each get() returns a new home navigation builder and caches nothing.
 */
public class ProviderFactory16 implements r.a.a<AppComponent.HomeNavigationSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory16(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentBuilder get() {
    return component.new HomeNavigationSubcomponentBuilder(null);
  }
}
