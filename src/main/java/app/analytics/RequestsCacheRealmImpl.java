/*
 * Keeps captured requests in the default Realm database. Reads run on the caller's thread and
 * close their Realm before returning. Saves and response updates are wrapped in task objects and
 * handed to ThreadUtil.execute. Each save first deletes records older than two days and then
 * inserts the new one. Updates only fill in records whose status is still false and whose response
 * is still empty.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.util.Log;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.entity.Request;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.realm.RealmExtensionsKt;

import app.util.ThreadUtil;

public final class RequestsCacheRealmImpl implements RequestsCache {
    /**
     * Returns an empty list rather than null when nothing matches; records whose convert yields
     * null are skipped.
     */
    @Override
    public List<Request> get(String walletId, Long maxAgeMillis) {
        List<Request> list;
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Realm defaultRealm = RealmExtensionsKt.getDefaultRealm();
        try {
            RealmQuery query = defaultRealm.where(RequestDb.class).equalTo("walletId", walletId);
            if (maxAgeMillis != null) {
                // Keeps records newer than now minus maxAgeMillis. With now at 1,000,000 and a
                // limit of 60,000, only timestamps above 940,000 pass; a timestamp of exactly
                // 940,000 is excluded.
                query.and().greaterThan("timestamp", System.currentTimeMillis() - maxAgeMillis.longValue());
            }
            Iterable results = query.findAll();
            List<Request> converted = null;
            if (results != null) {
                converted = new ArrayList<>();
                for (RequestDb requestDb : (Iterable<RequestDb>) results) {
                    Request request = requestDb.convert();
                    if (request != null) {
                        converted.add(request);
                    }
                }
            }
            list = converted == null ? CollectionsKt.emptyList() : converted;
        } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(defaultRealm, e);
            throw e;
        }
        kotlin.io.CloseableKt.closeFinally(defaultRealm, null);
        return list;
    }

    /**
     * Defers the insert to an AddRequestTask run through ThreadUtil.Companion.execute.
     */
    @Override
    public void saveRequest(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        ThreadUtil.Companion.execute(new AddRequestTask(request));
    }

    /**
     * Argument order differs from the task constructor, where status comes before error, so keep
     * positions matched when editing either.
     */
    @Override
    public void updateResponse(String requestId, String response, String error, boolean status) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(error, "error");
        ThreadUtil.Companion.execute(new UpdateRequestTask(requestId, response, status, error));
    }

    static final class AddRequestTask extends Lambda implements Function0 {
        private final Request request;

        AddRequestTask(Request request) {
            super(0);
            this.request = request;
        }

        @Override
        public Object invoke() {
            saveRequestTransaction();
            return Unit.INSTANCE;
        }

        public final void saveRequestTransaction() {
            // Cleanup and insert are separate writeToRealm calls on one Realm instance: the
            // cleanup runs first, then the insert.
            Realm defaultRealm = RealmExtensionsKt.getDefaultRealm();
            Request request = this.request;
            try {
                RealmExtensionsKt.writeToRealm(defaultRealm, CleanOldRequestsAction.INSTANCE);
                RealmExtensionsKt.writeToRealm(defaultRealm, new AddRequestAction(request));
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(defaultRealm, e);
                throw e;
            }
            kotlin.io.CloseableKt.closeFinally(defaultRealm, null);
        }

        static final class AddRequestAction extends Lambda implements Function1 {
            private final Request request;

            AddRequestAction(Request request) {
                super(1);
                this.request = request;
            }

            @Override
            public Object invoke(Object o) {
                saveRequestInTransaction((Realm) o);
                return Unit.INSTANCE;
            }

            public final void saveRequestInTransaction(Realm realm) {
                Intrinsics.checkNotNullParameter(realm, "realm");
                // insertOrUpdate replaces an existing row with the same primary key, when
                // RequestDb defines one, instead of failing on a duplicate.
                realm.insertOrUpdate(RequestDb.Companion.fromRequest(this.request));
            }
        }

        static final class CleanOldRequestsAction extends Lambda implements Function1 {
            /**
             * Holds no state, so one shared instance serves every save.
             */
            public static final CleanOldRequestsAction INSTANCE = new CleanOldRequestsAction();

            CleanOldRequestsAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                deleteOldRequests((Realm) o);
                return Unit.INSTANCE;
            }

            public final void deleteOldRequests(Realm realm) {
                Intrinsics.checkNotNullParameter(realm, "realm");
                // Deletes records with timestamps strictly older than now minus two days
                // (172,800,000 ms); records exactly at the cutoff survive.
                RealmResults results = realm.where(RequestDb.class).lessThan("timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2L)).findAll();
                Log.d("RequestsCacheRealmImpl", Intrinsics.stringPlus("cleanOldRequests ", Integer.valueOf(results.size())));
                results.deleteAllFromRealm();
            }
        }
    }

    static final class UpdateRequestTask extends Lambda implements Function0 {
        private final String error;
        private final String requestId;
        private final String response;
        private final boolean status;

        UpdateRequestTask(String requestId, String response, boolean status, String error) {
            super(0);
            this.requestId = requestId;
            this.response = response;
            this.status = status;
            this.error = error;
        }

        @Override
        public Object invoke() {
            updateResponseTransaction();
            return Unit.INSTANCE;
        }

        public final void updateResponseTransaction() {
            // No Realm is opened or closed here; the action is passed straight to
            // writeToDefaultRealm.
            RealmExtensionsKt.writeToDefaultRealm(new UpdateRequestAction(this.requestId, this.status, this.response, this.error));
        }

        static final class UpdateRequestAction extends Lambda implements Function1 {
            private final String error;
            private final String requestId;
            private final String response;
            private final boolean status;

            UpdateRequestAction(String requestId, boolean status, String response, String error) {
                super(1);
                this.requestId = requestId;
                this.status = status;
                this.response = response;
                this.error = error;
            }

            @Override
            public Object invoke(Object o) {
                updateMatchingRequests((Realm) o);
                return Unit.INSTANCE;
            }

            public final void updateMatchingRequests(Realm realm) {
                Intrinsics.checkNotNullParameter(realm, "realm");
                // Every record sharing the request id is considered, not only the first.
                RealmResults results = realm.where(RequestDb.class).equalTo("requestId", this.requestId).findAll();
                if (results != null) {
                    boolean status = this.status;
                    String response = this.response;
                    String error = this.error;
                    for (RequestDb requestDb : (Iterable<RequestDb>) results) {
                        // Only records still without a result are changed, meaning status false
                        // and an empty response. Once filled, later updates for the same id leave
                        // a record as it is, so the first completed response wins. An update that
                        // stored status false with an empty response leaves the record open to
                        // later updates.
                        if (!requestDb.getStatus() && requestDb.getResponse().length() == 0) {
                            requestDb.setStatus(status);
                            requestDb.setResponse(response);
                            requestDb.setError(error);
                        }
                    }
                }
            }
        }
    }
}
