package app.di.component;

/**
 * Two levels of nesting: the child builder is created from a row subcomponent, so every builder
 * belongs to that one row instance.
 */
public class ProviderFactory10 implements
    r.a.a<AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentImpl.HomeNavigationRowChildSubcomponentBuilder> {

  public final AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentImpl component;

  public ProviderFactory10(
      AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.HomeNavigationSubcomponentImpl.HomeNavigationRowSubcomponentImpl.HomeNavigationRowChildSubcomponentBuilder get() {
    return component.new HomeNavigationRowChildSubcomponentBuilder(null);
  }
}
