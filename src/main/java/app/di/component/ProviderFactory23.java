package app.di.component;

/**
 * Each get() returns a new select-members builder and caches nothing.
 */
public class ProviderFactory23 implements r.a.a<AppComponent.SelectMembersSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory23(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.SelectMembersSubcomponentBuilder get() {
    return component.new SelectMembersSubcomponentBuilder(null);
  }
}
