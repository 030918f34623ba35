package app.di.component;

/**
 * Each get() returns a new messaging-service builder, and the component must be non-null.
 */
public class ProviderFactory15 implements r.a.a<AppComponent.FirebaseMessagingServiceSubcomponentBuilder> {

  public final AppComponent component;

  public ProviderFactory15(AppComponent component) {
    this.component = component;
  }

  @Override
  public AppComponent.FirebaseMessagingServiceSubcomponentBuilder get() {
    return component.new FirebaseMessagingServiceSubcomponentBuilder(null);
  }
}
