/*
 * Stores captured requests per wallet and lets their responses be filled in later by request id.
 * DefaultImpls covers calls that omit the age limit.
 */
package app.analytics;

import com.selrotor.miningpoolmonitor.data.entity.Request;

import java.util.List;

public interface RequestsCache {
    List<Request> get(String walletId, Long maxAgeMillis);

    void saveRequest(Request request);

    void updateResponse(String requestId, String response, String error, boolean status);

    // Bridge for calls that omit the optional age limit.
    public static final class DefaultImpls {
        public static List get$default(RequestsCache requestsCache, String walletId, Long maxAgeMillis, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // Bit 2 marks maxAgeMillis as omitted; null means get applies no age filter and
            // returns every stored request for the wallet.
            if ((mask & 2) != 0) {
                maxAgeMillis = null;
            }
            return requestsCache.get(walletId, maxAgeMillis);
        }
    }
}
