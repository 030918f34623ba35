package app.di.component;

/**
 * Each get() returns a new group builder and caches nothing.
 */
public class ProviderFactory21 implements r.a.a<AppComponent.GroupSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory21(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupSubcomponentBuilder get() {
    return component.new GroupSubcomponentBuilder(null);
  }
}
