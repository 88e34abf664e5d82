/*
 * Implements NetworkInterface over one shared OkHttpClient. postJson, postForm and get each build
 * a Request and enqueue it with a callback object for that kind of call, and every response those
 * callbacks get is passed to handleResponse. Results reach the caller's ResponseCallback through
 * tasks given to ThreadUtil's runOnMainThread. The exception is get: when building its request
 * fails, it reports onError directly on the calling thread. Each call returns at once, and its
 * callback fires later.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.util.ThreadUtil;

public final class OkHttpNetwork implements NetworkInterface {

    private static final MediaType JSON_TYPE;

    /**
     * One client serves all requests. Retry on connection failure is off, so a dropped connection
     * comes out as onFailure instead of a silent retry.
     */
    private OkHttpClient client = new OkHttpClient().newBuilder()
            .readTimeout(90, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool())
            .retryOnConnectionFailure(false)
            .build();

    @Override
    public void postJson(String link, String auth, JSONObject jsonObject, ResponseCallback responseCallback) {
        MediaType JSON = OkHttpNetwork.JSON_TYPE;
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        Request.Builder builder = new Request.Builder()
                .url(link)
                .header("Content-Type", "application/json");

        // A null auth sends no Authorization header; otherwise the value gets the Token prefix, so
        // abc becomes Token abc.
        if (auth != null) {
            builder.addHeader("Authorization", "Token " + auth);
        }

        Request request = builder.post(body).build();
        this.client.newCall(request).enqueue(new PostJsonCallback(responseCallback, this));
    }

    @Override
    public void postForm(String link, Map<String, String> headers, Map<String, String> map, ResponseCallback responseCallback) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Both maps are iterated without a null check, so a null headers or map throws
        // NullPointerException on the caller's thread. Fields are added in the map's iteration
        // order.
        Iterator<Entry<String, String>> formIterator = map.entrySet().iterator();

        while (formIterator.hasNext()) {
            Entry<String, String> entry = formIterator.next();
            formBodyBuilder.add(entry.getKey(), entry.getValue());
        }

        FormBody formBody = formBodyBuilder.build();
        Request.Builder builder = new Request.Builder();
        builder.url(link).post(formBody);
        Iterator<Entry<String, String>> headerIterator = headers.entrySet().iterator();

        while (headerIterator.hasNext()) {
            Entry<String, String> entry = headerIterator.next();
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        this.client.newCall(request).enqueue(new PostFormCallback(responseCallback, this));
    }

    @Override
    public void get(String link, Map<String, String> headers, final NetworkInterface.ResponseCallback responseCallback) {
        try {
            Request.Builder builder = new Request.Builder().url(link);
            // headers replaces any headers already set, which is why Connection is added after
            // this block rather than before it.
            if (headers != null) {
                Headers headersObj = Headers.of(headers);
                builder.headers(headersObj);
            }

            builder.addHeader("Connection", "close");
            Request request = builder.build();
            client.newCall(request).enqueue((new GetCallback(responseCallback, this)));
        } catch (Exception e) {
            // Catches build errors such as an unparsable link or a header that Headers.of rejects,
            // and reports them synchronously.
            responseCallback.onError(e);
        }
    }

    /**
     * Called on OkHttp's callback thread. A 2xx with a readable body goes to onSuccess. A 2xx
     * whose body is null or unreadable becomes ServerError(code, UNKNOWN). Any other status
     * becomes ServerError(code, body), so a 404 with body Not found gives ServerError(404, Not
     * found).
     */
    public final void handleResponse(Response response, NetworkInterface.ResponseCallback responseCallback) {
        String body;
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                assert responseBody != null;
                // string reads the whole body and closes it, so the body is read once, here,
                // before the task leaves this thread.
                body = responseBody.string();
                ThreadUtil.Companion.runOnMainThread(new SuccessTask(responseCallback, body));
            } catch (Exception e) {
                ThreadUtil.Companion.runOnMainThread(new UnknownErrorTask(responseCallback, response));
            }
        } else {
            try {
                ResponseBody responseBody = response.body();
                assert responseBody != null;
                body = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable error body still reports the status code, with an empty message.
                body = "";
            }

            ThreadUtil.Companion.runOnMainThread(new ServerErrorTask(responseCallback, response, body));
        }

    }

    private static final class PrivateConstructorMarker {
        private PrivateConstructorMarker() {
        }
    }

    static {
        new OkHttpNetwork.PrivateConstructorMarker();
        JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    }
}
