package app.di.component;

/**
 * Each get() returns a new repeat-expense builder and caches nothing.
 */
public class ProviderFactory17 implements r.a.a<AppComponent.RepeatExpenseSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory17(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.RepeatExpenseSubcomponentBuilder get() {
    return component.new RepeatExpenseSubcomponentBuilder(null);
  }
}
