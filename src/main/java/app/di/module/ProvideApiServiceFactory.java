package app.di.module;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import javax.inject.Provider;

import app.network.ApiService;
import app.paging.MainThreadExecutor;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every get() builds a new Retrofit and a new service proxy, and nothing is cached. The base URL
 * is the system property wally.api.url when it is set, which points the app at another server.
 */
public final class ProvideApiServiceFactory implements Provider<ApiService> {

  public final NetworkModule module;

  public final Provider<Gson> gson;

  public final Provider<OkHttpClient> okHttpClient;

  public ProvideApiServiceFactory(NetworkModule module, Provider<Gson> gson,
      Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.gson = gson;
    this.okHttpClient = okHttpClient;
  }

  @Override
  public ApiService get() {
    Gson gson = this.gson.get();
    OkHttpClient okHttpClient = this.okHttpClient.get();
    // Callbacks of Call results run on the main thread, as Retrofit's Android default does; the
    // paged sources set LiveData values in them. Retrofit can't tell Robolectric from a device.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("wally.api.url", "https://api.service.example/"))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .client(okHttpClient)
        .callbackExecutor(new MainThreadExecutor())
        .build();
    ApiService provided = retrofit.create(ApiService.class);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
