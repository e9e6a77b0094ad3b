/*
 * A small stand-in for the OkLog library, with only the members this app calls: an OkHttp
 * interceptor that writes each call's request line (and, if asked, its headers) and the response
 * code to the Android log, then hands the call on unchanged.
 */
package com.github.simonpercic.oklog3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkLogInterceptor implements Interceptor {
    private static final String TAG = "OkLog";

    private final boolean withRequestHeaders;

    private OkLogInterceptor(boolean withRequestHeaders) {
        this.withRequestHeaders = withRequestHeaders;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (withRequestHeaders && request.headers().size() > 0) {
            Log.d(TAG, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long millis = (System.nanoTime() - start) / 1_000_000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + millis + " ms)");
        return response;
    }

    /**
     * The log stays on the device, so the address of a page for the full log and its shortening
     * are taken and not used.
     */
    public static class Builder {
        private boolean withRequestHeaders;

        public Builder setBaseUrl(String baseUrl) {
            return this;
        }

        public Builder withRequestHeaders(boolean withRequestHeaders) {
            this.withRequestHeaders = withRequestHeaders;
            return this;
        }

        public Builder shortenInfoUrl(boolean shortenInfoUrl) {
            return this;
        }

        public OkLogInterceptor build() {
            return new OkLogInterceptor(withRequestHeaders);
        }
    }
}
