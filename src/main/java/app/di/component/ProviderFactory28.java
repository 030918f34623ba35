package app.di.component;

/**
 * The page builder is an inner class of the expense-list subcomponent, so each builder is tied to
 * that instance.
 */
public class ProviderFactory28
    implements r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListPageSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl component;

  public ProviderFactory28(AppComponent.ExpenseListSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListPageSubcomponentBuilder get() {
    return component.new ExpenseListPageSubcomponentBuilder(null);
  }
}
