package app.di.component;

/**
 * Each get() builds a new expense builder tied to this component.
 */
public class ProviderFactory implements r.a.a<AppComponent.ExpenseSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseSubcomponentBuilder get() {
    // This is an inner-class instantiation, so a null component throws NullPointerException here.
    return component.new ExpenseSubcomponentBuilder(null);
  }
}
