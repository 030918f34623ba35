package app.di.component;

/**
 * The row builder is an inner class of the expense-list subcomponent, so each builder is tied to
 * that instance.
 */
public class ProviderFactory25
    implements r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl component;

  public ProviderFactory25(AppComponent.ExpenseListSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentBuilder get() {
    return component.new ExpenseListRowSubcomponentBuilder(null);
  }
}
