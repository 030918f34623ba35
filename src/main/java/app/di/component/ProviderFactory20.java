package app.di.component;

/**
 * Each get() returns a new login builder and caches nothing.
 */
public class ProviderFactory20 implements r.a.a<AppComponent.LoginSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory20(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.LoginSubcomponentBuilder get() {
    return component.new LoginSubcomponentBuilder(null);
  }
}
