package app.di.component;

/**
 * The child builder is an inner class of the expense-edit subcomponent, so each builder is tied to
 * that instance.
 */
public class ProviderFactory24
    implements r.a.a<AppComponent.ExpenseEditSubcomponentImpl.ExpenseEditChildSubcomponentBuilder> {

  public final AppComponent.ExpenseEditSubcomponentImpl component;

  public ProviderFactory24(AppComponent.ExpenseEditSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseEditSubcomponentImpl.ExpenseEditChildSubcomponentBuilder get() {
    return component.new ExpenseEditChildSubcomponentBuilder(null);
  }
}
