package com.telbero.android.network;

import b.j;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public static final String TAG = HttpClientHolder.class.getSimpleName();
    public OkHttpClient client;
    private final CookieJar cookieJar;

    public HttpClientHolder(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        // Three 30-second timeouts and the injected cookie jar apply to every request made through
        // this client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().a(30, TimeUnit.SECONDS).c(30, TimeUnit.SECONDS).b(30, TimeUnit.SECONDS).a(new j(15, TimeUnit.SECONDS)).cookieJar(this.cookieJar);
        this.client = builder.a();
    }
}
