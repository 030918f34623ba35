package app.di.component;

/**
 * Each get() returns a new statistics builder and caches nothing.
 */
public class ProviderFactory11 implements r.a.a<AppComponent.StatisticsSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory11(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.StatisticsSubcomponentBuilder get() {
    return component.new StatisticsSubcomponentBuilder(null);
  }
}
