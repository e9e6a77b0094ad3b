/*
 * Builds the app's Retrofit clients and the REST service interfaces created from them, all as
 * singletons. The two clients share the injected OkHttpClient and base URL and differ only in the
 * Gson they use, one named basic and one named nulls. Every service here is created from the basic
 * client, so its JSON follows that Gson's field naming.
 */
package com.renritro.emiltonia.di.module

import com.renritro.emiltonia.data.model.auth.AuthService
import com.renritro.emiltonia.data.model.baby.BabyService
import com.renritro.emiltonia.data.model.invite.InviteService
import com.renritro.emiltonia.data.model.percentile.PercentileService
import com.renritro.emiltonia.data.model.scale.ScaleService
import com.renritro.emiltonia.data.model.share.ShareService
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesService
import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService
import com.renritro.emiltonia.data.model.user.UserService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

    /**
     * Providers sit in a companion object marked as a module and JvmStatic, so Dagger calls them
     * as static methods without creating an ApiModule.
     */
    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        @Named("basic")
        fun provideApiClient(client: OkHttpClient, @Named("basic") gson: Gson): Retrofit =
            Retrofit.Builder()
                .baseUrl(System.getProperty("emiltonia.api.url", "https://api.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()

        @JvmStatic
        @Provides
        @Singleton
        @Named("nulls")
        fun provideNullsApiClient(client: OkHttpClient, @Named("nulls") gson: Gson): Retrofit =
            Retrofit.Builder()
                .baseUrl(System.getProperty("emiltonia.api.url", "https://api.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()


        @JvmStatic
        @Provides
        @Singleton
        fun provideAuthService(@Named("basic") retrofit: Retrofit): AuthService =
            retrofit.create(AuthService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideBabyService(@Named("basic") retrofit: Retrofit): BabyService =
            retrofit.create(BabyService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideScaleService(@Named("basic") retrofit: Retrofit): ScaleService =
            retrofit.create(ScaleService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideSettingsService(@Named("basic") retrofit: Retrofit): UserService =
            retrofit.create(UserService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideShareService(@Named("basic") retrofit: Retrofit): ShareService =
            retrofit.create(ShareService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideInviteService(@Named("basic") retrofit: Retrofit): InviteService =
            retrofit.create(InviteService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideSharedBabiesService(@Named("basic") retrofit: Retrofit): SharedBabiesService =
            retrofit.create(SharedBabiesService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun provideSharedScaleService(@Named("basic") retrofit: Retrofit): ShareScaleService =
            retrofit.create(ShareScaleService::class.java)

        @JvmStatic
        @Provides
        @Singleton
        fun providePercentileService(@Named("basic") retrofit: Retrofit): PercentileService =
            retrofit.create(PercentileService::class.java)
    }
}
