package app.di.component;

/**
 * Each get() builds a new row builder tied to the home navigation subcomponent instance given.
 */
public class ProviderFactory32
    implements r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl module;

  public ProviderFactory32(AppComponent.HomeNavigationSubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentBuilder get() {
    return module.new HomeNavigationRowSubcomponentBuilder(null);
  }
}
