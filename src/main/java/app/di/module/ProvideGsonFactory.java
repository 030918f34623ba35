/*
 * Supplies a Gson with default settings, a new one on each get(); the null check cannot fail after
 * new.
 */
package app.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Provider<Gson> {

  public final NetworkModule module;

  public ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(new Gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
