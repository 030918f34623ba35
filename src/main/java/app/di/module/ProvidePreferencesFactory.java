/*
 * Wraps the Application in a new PrefsStore on each get(), so two calls return two distinct
 * stores. The Application is fetched from its provider at call time.
 */
package app.di.module;

import android.app.Application;

import javax.inject.Provider;

import app.session.PrefsStore;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Provider<PrefsStore> {

  public final NetworkModule module;

  public final Provider<Application> application;

  public ProvidePreferencesFactory(NetworkModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public PrefsStore get() {
    return Preconditions.checkNotNull(new PrefsStore(application.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
