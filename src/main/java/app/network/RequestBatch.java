package app.network;

import app.analytics.RequestsCache;
import app.analytics.RequestsCacheRealmImpl;

import com.google.gson.Gson;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

/**
 * Requests of one wallet, sent in turn through NetworkHelper. execute calls back once: onSuccess
 * with every parsed result keyed by its request's tag (the URL unless overridden), or onError with
 * the first failure. Each request and its answer are kept in the RequestsCache for problem reports.
 */
public final class RequestBatch {
    private static final RequestsCache cache = new RequestsCacheRealmImpl();
    private final String walletId;
    private final List<Request<?>> requests = new ArrayList<>();

    public RequestBatch(String walletId) {
        this.walletId = walletId;
    }

    public RequestBatch(WalletDb wallet) {
        this(wallet.getUniqueId());
    }

    public final List<Request<?>> getRequests() {
        return requests;
    }

    public final void addRequest(Request<?> request) {
        requests.add(request);
        request.prepare();
    }

    public final <T> void addRequest(String url, Class<T> responseClass) {
        Request<T> request = new Request<>(url);
        request.setResponseClass(responseClass);
        addRequest(request);
    }

    public final void execute(RequestCallback callback) {
        sendFrom(0, new HashMap<>(), callback);
    }

    // Requests go out one after another, in the order added, so a later request's URL can use an
    // earlier answer; the first error ends the batch.
    private void sendFrom(int index, Map<String, Object> results, RequestCallback callback) {
        if (index == requests.size()) {
            callback.onSuccess(results);
            return;
        }
        Request<?> request = requests.get(index);
        // A request added to getRequests() directly gets its id here.
        if (request.requestId == null) {
            request.prepare();
        }
        String id = request.requestId;
        cache.saveRequest(new com.selrotor.miningpoolmonitor.data.entity.Request(id, walletId, request.getUrl(), "", "", false,
                System.currentTimeMillis(), request.method.name(), String.valueOf(request.headers), String.valueOf(request.params)));
        send(request, new NetworkInterface.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                cache.updateResponse(id, body, "", true);
                Object result;
                try {
                    result = request.parseResponse(body);
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
                results.put(request.getTag(), result);
                sendFrom(index + 1, results, callback);
            }

            @Override
            public void onError(Exception e) {
                cache.updateResponse(id, "", String.valueOf(e.getMessage()), false);
                callback.onError(e);
            }
        });
    }

    private static void send(Request<?> request, NetworkInterface.ResponseCallback callback) {
        switch (request.method) {
            case POST:
                NetworkHelper.postFormWithHeaders(request.getUrl(), request.headers != null ? request.headers : MapsKt.emptyMap(),
                        request.params != null ? request.params : MapsKt.emptyMap(), callback);
                break;
            case POST_JSON:
                NetworkHelper.postJson(request.getUrl(), new JSONObject(request.params), callback);
                break;
            default:
                NetworkHelper.getWithParams(request.getUrl(), request.headers, callback);
        }
    }

    public enum HttpMethod {
        GET,
        POST,
        POST_JSON
    }

    public interface RequestCallback {

        void onSuccess(Map<String, Object> results);

        void onError(Exception exception);
    }

    /**
     * One call of a batch. Its answer is parsed with Gson into the response class (Object when none
     * is set), or by an overriding parseResponse.
     */
    public static class Request<T> {
        private final String url;
        private final HttpMethod method;
        private final Map<String, String> params;
        private final Map<String, String> headers;
        private Class<T> responseClass;
        private String requestId;

        public Request(String url, HttpMethod method, Map<String, String> params, Map<String, String> headers) {
            this.url = url;
            this.method = method;
            this.params = params;
            this.headers = headers;
        }

        public Request(String url) {
            this(url, HttpMethod.GET, null, null);
        }

        public Request(String url, HttpMethod method, Map<String, String> params) {
            this(url, method, params, null);
        }

        // Default-arguments constructor: bit 2 of mask gives GET, bits 4 and 8 no params and no
        // headers.
        public Request(String url, HttpMethod method, Map<String, String> params, Map<String, String> headers, int mask, DefaultConstructorMarker marker) {
            this(url, (mask & 2) != 0 ? HttpMethod.GET : method, (mask & 4) != 0 ? null : params, (mask & 8) != 0 ? null : headers);
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return getUrl();
        }

        public final Class<T> getResponseClass() {
            return responseClass;
        }

        public final void setResponseClass(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        /**
         * Called once the request is in its batch: gives it the id its cache record is kept under.
         */
        public final void prepare() {
            requestId = UUID.randomUUID().toString();
        }

        public T parseResponse(String json) {
            return new Gson().fromJson(json, responseClass != null ? responseClass : (Class<T>) Object.class);
        }
    }
}
