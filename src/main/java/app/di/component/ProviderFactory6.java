package app.di.component;

/**
 * Each get() builds a new page builder tied to the home navigation subcomponent instance given.
 */
public class ProviderFactory6
    implements r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationPageSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl module;

  public ProviderFactory6(AppComponent.HomeNavigationSubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationPageSubcomponentBuilder get() {
    return module.new HomeNavigationPageSubcomponentBuilder(null);
  }
}
