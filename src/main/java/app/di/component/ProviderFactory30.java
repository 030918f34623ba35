package app.di.component;

/**
 * Two levels of nesting: the child builder is created from a list-row subcomponent, so every
 * builder belongs to that one row instance.
 */
public class ProviderFactory30 implements
    r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentImpl.ExpenseListRowChildSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentImpl component;

  public ProviderFactory30(
      AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListRowSubcomponentImpl.ExpenseListRowChildSubcomponentBuilder get() {
    return component.new ExpenseListRowChildSubcomponentBuilder(null);
  }
}
