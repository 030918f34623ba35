package app.di.component;

/**
 * Each get() returns a new select-currency builder and caches nothing.
 */
public class ProviderFactory9 implements r.a.a<AppComponent.SelectCurrencySubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory9(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SelectCurrencySubcomponentBuilder get() {
    return component.new SelectCurrencySubcomponentBuilder(null);
  }
}
