package app.di.component;

/**
 * The child builder is an inner class of the group subcomponent, so every builder is tied to that
 * instance.
 */
public class ProviderFactory31
    implements r.a.a<AppComponent.GroupSubcomponentImpl.GroupChildSubcomponentBuilder> {

  public final AppComponent.GroupSubcomponentImpl component;

  public ProviderFactory31(AppComponent.GroupSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.GroupSubcomponentImpl.GroupChildSubcomponentBuilder get() {
    return component.new GroupChildSubcomponentBuilder(null);
  }
}
