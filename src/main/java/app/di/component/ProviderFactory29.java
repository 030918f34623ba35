package app.di.component;

/**
 * Two levels of nesting: the child builder is created from a list-item subcomponent, so every
 * builder belongs to that one item instance.
 */
public class ProviderFactory29 implements
    r.a.a<AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentImpl.ExpenseListItemChildSubcomponentBuilder> {

  public final AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentImpl component;

  public ProviderFactory29(
      AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.ExpenseListSubcomponentImpl.ExpenseListItemSubcomponentImpl.ExpenseListItemChildSubcomponentBuilder get() {
    return component.new ExpenseListItemChildSubcomponentBuilder(null);
  }
}
