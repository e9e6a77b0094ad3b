/*
 * Wraps ApiModule.Companion.providePercentileService as a Dagger Factory<PercentileService>. The
 * companion instance and a Retrofit provider are stored at construction. get() delegates to
 * provideInstance, which resolves Retrofit and passes it to the proxy; the proxy calls
 * providePercentileService and refuses null. PercentileModel_Factory takes a provider of this
 * type.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.percentile.PercentileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_Companion_ProvidePercentileServiceFactory implements Factory<PercentileService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvidePercentileServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PercentileService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PercentileService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is looked up on each call, and providePercentileService is invoked again every
    // time.
    return proxyProvidePercentileService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvidePercentileServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvidePercentileServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule.Companion#providePercentileService(Retrofit)}. */
  public static PercentileService proxyProvidePercentileService(
      ApiModule.Companion instance, Retrofit retrofit) {
    // A null here raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providePercentileService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
