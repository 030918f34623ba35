package app.di.module;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.network.ApiService;

/**
 * Every get() builds a new client and a new service proxy, and nothing is cached.
 */
public final class ProvideRetrofitFactory implements r.a.a<ApiService> {

  public final NetworkModule module;

  public final r.a.a<d.e.c.k> gson;

  public final r.a.a<t.a0> okHttpClient;

  public ProvideRetrofitFactory(NetworkModule module, r.a.a<d.e.c.k> gson,
      r.a.a<t.a0> okHttpClient) {
    this.module = module;
    this.gson = gson;
    this.okHttpClient = okHttpClient;
  }

  @Override
  public ApiService get() {
    d.e.c.k gson = this.gson.get();
    t.a0 okHttpClient = this.okHttpClient.get();
    v.z platform = v.z.a;
    ArrayList converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    v.i0.b("https://api.service.example/", "baseUrl == null");
    t.w_2.a urlBuilder = new t.w_2.a();
    urlBuilder.e(null, "https://api.service.example/");
    t.w_2 baseUrl = urlBuilder.b();
    v.i0.b(baseUrl, "baseUrl == null");
    List<String> pathSegments = baseUrl.g;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    v.j0.a.a converterFactory = new v.j0.a.a(gson);
    v.i0.b(converterFactory, "factory == null");
    converterFactories.add(converterFactory);
    d.f.a.a.a.a.c callAdapterFactory = new d.f.a.a.a.a.c(null);
    v.i0.b(callAdapterFactory, "factory == null");
    callAdapterFactories.add(callAdapterFactory);
    v.i0.b(okHttpClient, "client == null");
    v.i0.b(okHttpClient, "factory == null");
    Executor callbackExecutor = platform.b();
    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
    // The configured adapter factory is placed ahead of the platform defaults.
    allCallAdapterFactories.addAll(platform.a(callbackExecutor));
    // Built-in converters first, then the configured ones, then the platform defaults
    ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + platform.d());
    allConverterFactories.add(new v.a());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(platform.c());
    v.e0 retrofit = new v.e0(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
        Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);

    // These checks run after the client is built, so a class, or an interface that extends
    // another, fails only here.
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    if (ApiService.class.getInterfaces().length > 0) {
      throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
    }
    // Eager validation of every service method when enabled
    if (retrofit.f) {
      v.z currentPlatform = v.z.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        // Static methods are skipped, and so are methods that the platform check accepts.
        if (!currentPlatform.f(method) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }
    // Every call on the returned object is routed through a dynamic proxy handler.
    Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
        new v.d0(retrofit, ApiService.class));
    ApiService provided = (ApiService) service;
    n.a0.t_2.r(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
