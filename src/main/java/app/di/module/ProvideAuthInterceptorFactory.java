/*
 * Builds a new AuthInterceptor on every get(), pulling the PrefsStore and the Application from
 * their providers at that moment. Nothing is shared between calls unless those providers share it.
 */
package app.di.module;

import android.app.Application;

import javax.inject.Provider;

import app.session.PrefsStore;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

/**
 * Gives the interceptor that sends the stored auth token with every request.
 */
public final class ProvideAuthInterceptorFactory implements Provider<Interceptor> {

  public final NetworkModule module;

  public final Provider<PrefsStore> preferences;

  public final Provider<Application> application;

  public ProvideAuthInterceptorFactory(NetworkModule module, Provider<PrefsStore> preferences,
      Provider<Application> application) {
    this.module = module;
    this.preferences = preferences;
    this.application = application;
  }

  @Override
  public Interceptor get() {
    Interceptor provided = new AuthInterceptor(preferences.get(), application.get());
    // The check cannot fail, since new never yields null in Java.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
