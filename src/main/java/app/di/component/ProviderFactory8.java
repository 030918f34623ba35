package app.di.component;

/**
 * Each get() returns a new expense-list builder and caches nothing.
 */
public class ProviderFactory8 implements r.a.a<AppComponent.ExpenseListSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory8(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentBuilder get() {
    return component.new ExpenseListSubcomponentBuilder(null);
  }
}
