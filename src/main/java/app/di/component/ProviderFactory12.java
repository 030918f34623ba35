package app.di.component;

/**
 * The child builder is an inner class of the repeat-expense subcomponent, so every builder belongs
 * to that one instance.
 */
public class ProviderFactory12
    implements r.a.a<AppComponent.RepeatExpenseSubcomponentImpl.RepeatExpenseChildSubcomponentBuilder> {

  public final AppComponent.RepeatExpenseSubcomponentImpl component;

  public ProviderFactory12(AppComponent.RepeatExpenseSubcomponentImpl component) {
    this.component = component;
  }

  @Override
  public AppComponent.RepeatExpenseSubcomponentImpl.RepeatExpenseChildSubcomponentBuilder get() {
    return component.new RepeatExpenseChildSubcomponentBuilder(null);
  }
}
