package app.di.component;

/**
 * Each get() returns a new mobile-login builder and caches nothing.
 */
public class ProviderFactory19 implements r.a.a<AppComponent.MobileLoginSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory19(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.MobileLoginSubcomponentBuilder get() {
    return component.new MobileLoginSubcomponentBuilder(null);
  }
}
