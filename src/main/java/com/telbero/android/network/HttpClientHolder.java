/*
 * Holds an OkHttpClient that is built once, in the constructor, around the given cookie jar.
 */
package com.telbero.android.network;

import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public static final String TAG = HttpClientHolder.class.getSimpleName();
    public OkHttpClient client;
    private final CookieJar cookieJar;

    public HttpClientHolder(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        // Connect, write and read each time out after 30 seconds. The pool keeps at most 5 idle
        // connections, each for up to 15 seconds.
        this.client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS)).cookieJar(this.cookieJar).build();
    }
}
