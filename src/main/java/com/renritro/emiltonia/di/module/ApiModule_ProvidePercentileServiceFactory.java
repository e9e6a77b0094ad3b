/*
 * Provides a PercentileService: the static provideInstance takes a Retrofit from retrofitProvider
 * and calls the static ApiModule.providePercentileService through proxyProvidePercentileService,
 * which refuses a null return.
 */
package com.renritro.emiltonia.di.module;

import com.renritro.emiltonia.data.model.percentile.PercentileService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePercentileServiceFactory implements Factory<PercentileService> {
  /**
   * The only state; it is supplied once through the constructor or create() and read on every
   * get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePercentileServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PercentileService get() {
    return provideInstance(retrofitProvider);
  }

  public static PercentileService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvidePercentileService(retrofitProvider.get());
  }

  public static ApiModule_ProvidePercentileServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePercentileServiceFactory(retrofitProvider);
  }

  public static PercentileService proxyProvidePercentileService(Retrofit retrofit) {
    // On a null result the call fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(ApiModule.providePercentileService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
