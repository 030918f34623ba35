package app.di.component;

/**
 * The item builder is an inner class of the expense-list subcomponent, so each builder is tied to
 * that instance.
 */
public class ProviderFactory26
    implements r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl component;

  public ProviderFactory26(AppComponent.ExpenseListSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentBuilder get() {
    return component.new ExpenseListItemSubcomponentBuilder(null);
  }
}
