/*
 * Provides the shared Gson instances, a disk cache and the OkHttpClient behind the Retrofit
 * clients. Each request passes two network interceptors in the order added: the first attaches a
 * bearer token read from preferences, the second rewrites non-caching response headers so the
 * cache can store the response.
 */
package com.renritro.emiltonia.di.module

import com.renritro.emiltonia.App
import com.renritro.emiltonia.data.preference.PreferenceManager
import com.github.simonpercic.oklog3.OkLogInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

@Module
class NetworkModule {

    @Module
    companion object {

        @Provides
        @Singleton
        @JvmStatic
        @Named("basic")
        fun provideGson(): Gson =
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

        @Provides
        @Singleton
        @JvmStatic
        @Named("nulls")
        fun provideNullableGson(): Gson = GsonBuilder().serializeNulls().create()

        @Provides
        @Named("cache")
        @Singleton
        @JvmStatic
        fun provideHttpCache(app: App): Cache {
            // 10 * 1024 * 1024 = 10,485,760 bytes of disk space under the app cache directory.
            val cacheSize = (10 * 1024 * 1024).toLong()
            return Cache(app.cacheDir, cacheSize)
        }

        @Provides
        @Singleton
        @JvmStatic
        fun provideHttpClient(
            preferences: PreferenceManager,
            @Named("cache") cache: Cache
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()

            val loggingInterceptor = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.cache(cache)
            builder.addNetworkInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()
                    // The token is read on every request, so a newly stored token takes effect
                    // without rebuilding the client; an empty token sends no header.
                    val token = preferences.getString("token", "")
                    if (token.isNotEmpty()) {
                        // Double quotes are stripped, so a stored value "abc" with its quotes is
                        // sent as Bearer abc.
                        builder.addHeader("Authorization", "Bearer ${token.replace("\"","")}")
                    }
                    return chain.proceed(builder.build())
                }
            })
            builder.addNetworkInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request())
                    // Only responses coming from the network pass here, so the rewrite happens
                    // before the cache stores them; hits served from the cache skip it.
                    val cacheControl = originalResponse.header("Cache-Control")
                    // Responses without a Cache-Control header or with a non-caching one are made cacheable
                    return if ((cacheControl == null) || cacheControl.contains("no-store") ||
                                cacheControl.contains("no-cache") ||
                                cacheControl.contains("must-revalidate") ||
                                cacheControl.contains("max-age=0")
                    ) {
                        originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, max-age=1")
                            .build()
                    } else {
                        originalResponse
                    }
                }
            })
            val logInterceptor = OkLogInterceptor.builder()
                .setBaseUrl("http://oklog.responseecho.com")
                .withRequestHeaders(true)
                .shortenInfoUrl(true)
                .build()

            // Reads and writes may stall up to 30 seconds and connecting up to 20 before the call
            // fails.
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)

            return builder.build()
        }
    }
}
