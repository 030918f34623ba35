package app.di.component;

/**
 * Each get() builds a new item builder bound to the given home navigation subcomponent.
 */
public class ProviderFactory2
    implements r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl module;

  public ProviderFactory2(AppComponent.HomeNavigationSubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationItemSubcomponentBuilder get() {
    return module.new HomeNavigationItemSubcomponentBuilder(null);
  }
}
