package app.di.component;

/**
 * Each get() returns a new language builder and caches nothing.
 */
public class ProviderFactory13 implements r.a.a<AppComponent.LanguageSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory13(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.LanguageSubcomponentBuilder get() {
    return component.new LanguageSubcomponentBuilder(null);
  }
}
