package app.di.component;

/**
 * Two levels of nesting: the child builder is created from an item subcomponent, so every builder
 * belongs to that one item instance.
 */
public class ProviderFactory7 implements
    r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentImpl.HomeNavigationItemChildSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentImpl component;

  public ProviderFactory7(
      AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentImpl.HomeNavigationItemChildSubcomponentBuilder get() {
    return component.new HomeNavigationItemChildSubcomponentBuilder(null);
  }
}
