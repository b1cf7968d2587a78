/*
 * OkHttp-backed EventSender. postPayloadAsync and postFile turn the base url plus params into a
 * POST target with query parameters, then share executeAndCheck, which runs the call synchronously
 * and reduces the outcome to a boolean. fetchString sends a GET through the same executeRequest.
 * executeRequest logs success or failure and turns any exception into a null response, so network
 * exceptions never escape it.
 */
package com.telbero.android.network;

import com.telbero.android.common.log.Logger;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

class HttpEventSender extends EventSender {
    private static final MediaType GZIP_TYPE = MediaType.parse("application/gzip");
    static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream; charset=utf-8");
    private static final String LOG_TAG = HttpEventSender.class.getSimpleName();
    private final OkHttpClient client;

    HttpEventSender(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final void postPayloadAsync(final String url, final Map<String, String> params, final String payload) {
        // A null or empty url is dropped silently. Otherwise the post runs on a new, unpooled
        // thread and its result is discarded, so the caller gets no success signal.
        if (url != null && !url.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    HttpUrl httpUrl = HttpEventSender.buildUrl(url, params);
                    RequestBody body = RequestBody.create(HttpEventSender.OCTET_STREAM_TYPE, payload.getBytes());
                    HttpEventSender.this.executeAndCheck(new Request.Builder().url(httpUrl).method("POST", body).build());
                }
            }).start();
        }
    }

    static HttpUrl buildUrl(String url, Map<String, String> params) {
        // Params are appended in the map's iteration order, and addQueryParameter encodes keys and
        // values. Example: {q="a b"} yields ?q=a%20b.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Returns false both when the call throws and when the server answers unsuccessfully. The
     * response is closed once its status is read.
     */
    final boolean executeAndCheck(Request request) {
        Response response = executeRequest(request);
        if (response != null) {
            try {
                return response.isSuccessful();
            } finally {
                response.close();
            }
        }
        return false;
    }

    private Response executeRequest(Request request) {
        Response response;
        try {
            // execute() blocks the calling thread. The response returned is still open, so the
            // caller must close it, as executeAndCheck and fetchString do.
            response = this.client.newCall(request).execute();
            HttpUrl url = response.request().url();
            if (response.isSuccessful()) {
                Logger.info(LOG_TAG, "Request to " + url + " is successful.");
            } else {
                Logger.error(LOG_TAG, "Request to " + url + " failed.", false);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Error while performing httpPostRequest: " + e.getMessage(), false);
            response = null;
        }
        return response;
    }

    @Override
    public final boolean postFile(String url, Map<String, String> params, File file) {
        // The file is streamed as the body under the gzip media type. Its bytes are sent as they
        // are, with no compression done here.
        return executeAndCheck(new Request.Builder().url(buildUrl(url, params)).method("POST", RequestBody.create(GZIP_TYPE, file)).build());
    }

    @Override
    public final String fetchString(String url) {
        // Returns null on a failed call, a missing body or a read error. The body of a non-success
        // response is still returned. The response is closed after reading.
        Response response = executeRequest(new Request.Builder().url(url).build());
        if (response == null) {
            return null;
        }
        try {
            return response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            response.close();
        }
    }
}
