/*
 * Declares the reporting operations the app uses: emailing a wallet problem report with captured
 * requests, recording exceptions, logging named events from a map or bundle, and clearing stored
 * log files. DefaultImpls lets callers omit trailing optional arguments.
 */
package app.analytics;

import android.os.Bundle;

import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import java.util.List;
import java.util.Map;

public interface Analytics {
    void report(Wallet wallet, String event, String message, List<? extends Request> requests);

    void reportException(String message, Exception exception);

    void logEventMap(String key, Map<String, String> map);

    void removeOldLogFiles();

    void logEvent(String key, Bundle bundle);

    // Bridges for calls that omit optional arguments.
    public static final class DefaultImpls {
        public static void logEvent$default(Analytics analytics, String key, Bundle bundle, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: event");
            }
            // Bit 2 of the mask marks the bundle as omitted, so null is passed on; a mask of 0
            // forwards the given bundle.
            if ((mask & 2) != 0) {
                bundle = null;
            }
            analytics.logEvent(key, bundle);
        }

        public static void reportException$default(Analytics analytics, String message, Exception exception, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exception");
            }
            // Bit 1 marks the message as omitted, giving a null message.
            if ((mask & 1) != 0) {
                message = null;
            }
            analytics.reportException(message, exception);
        }
    }
}
