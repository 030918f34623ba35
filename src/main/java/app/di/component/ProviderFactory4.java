package app.di.component;

/**
 * Each get() builds a new tab builder tied to the home navigation subcomponent instance given.
 */
public class ProviderFactory4
    implements r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationTabSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl module;

  public ProviderFactory4(AppComponent.HomeNavigationSubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationTabSubcomponentBuilder get() {
    return module.new HomeNavigationTabSubcomponentBuilder(null);
  }
}
