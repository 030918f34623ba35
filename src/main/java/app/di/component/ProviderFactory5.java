package app.di.component;

/**
 * Each get() returns a new group-edit builder and caches nothing.
 */
public class ProviderFactory5 implements r.a.a<AppComponent.GroupEditSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory5(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupEditSubcomponentBuilder get() {
    return component.new GroupEditSubcomponentBuilder(null);
  }
}
