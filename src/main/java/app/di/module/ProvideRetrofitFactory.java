/*
 * Builds a new OkHttpClient on each get(), fetching both interceptors from their providers at that
 * moment; nothing caches the client here.
 */
package app.di.module;

import javax.inject.Provider;

import app.session.TokenExpiryInterceptor;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The HTTP client behind Retrofit: every request passes the auth interceptor, then the token
 * expiry interceptor.
 */
public final class ProvideRetrofitFactory implements Provider<OkHttpClient> {

  public final NetworkModule module;

  public final Provider<Interceptor> authInterceptor;

  public final Provider<TokenExpiryInterceptor> tokenExpiryInterceptor;

  public ProvideRetrofitFactory(NetworkModule module, Provider<Interceptor> authInterceptor,
      Provider<TokenExpiryInterceptor> tokenExpiryInterceptor) {
    this.module = module;
    this.authInterceptor = authInterceptor;
    this.tokenExpiryInterceptor = tokenExpiryInterceptor;
  }

  @Override
  public OkHttpClient get() {
    // Application interceptors run in the order added on the way out and in reverse on the way
    // back, so the token expiry interceptor sees each response before the auth interceptor.
    OkHttpClient provided = new OkHttpClient.Builder()
        .addInterceptor(authInterceptor.get())
        .addInterceptor(tokenExpiryInterceptor.get())
        .build();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
