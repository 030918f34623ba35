/*
 * Builds a TokenExpiryInterceptor around the TokenExpiryListener that the WallyApp application
 * exposes, making a new interceptor on each get(). The listener is read from the application when
 * get() runs, not when the factory is built, so each interceptor takes the listener the app holds
 * at that time.
 */
package app.di.module;

import android.app.Application;

import com.elrivio.wally.WallyApp;

import app.session.TokenExpiryListener;
import app.session.TokenExpiryInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTokenExpiryInterceptorFactory implements Provider<TokenExpiryInterceptor> {

  public final NetworkModule module;

  public final Provider<Application> application;

  public ProvideTokenExpiryInterceptorFactory(NetworkModule module,
      Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public TokenExpiryInterceptor get() {
    Application application = this.application.get();
    // The cast fails unless the application is a WallyApp. A new repository wraps its session on
    // every call.
    TokenExpiryListener session = ((WallyApp) application).getSessionListener();
    TokenExpiryInterceptor provided = new TokenExpiryInterceptor(session);
    // This cannot fail, since the interceptor comes from new.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
