package app.di.component;

/**
 * Each get() returns a new splash builder and caches nothing.
 */
public class ProviderFactory18 implements r.a.a<AppComponent.SplashSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory18(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SplashSubcomponentBuilder get() {
    return component.new SplashSubcomponentBuilder(null);
  }
}
