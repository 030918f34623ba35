package app.di.component;

/**
 * The tab builder is an inner class of the expense-list subcomponent, so each builder is tied to
 * that instance.
 */
public class ProviderFactory27
    implements r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListTabSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl component;

  public ProviderFactory27(AppComponent.ExpenseListSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListTabSubcomponentBuilder get() {
    return component.new ExpenseListTabSubcomponentBuilder(null);
  }
}
