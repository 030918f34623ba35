package app.di.component;

/**
 * Each get() returns a new expense-edit builder and caches nothing.
 */
public class ProviderFactory3 implements r.a.a<AppComponent.ExpenseEditSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory3(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseEditSubcomponentBuilder get() {
    // The builder is an inner class, so it needs a non-null enclosing component.
    return component.new ExpenseEditSubcomponentBuilder(null);
  }
}
