package app.analytics;

import al.l_2;
import al.m_2;

import android.util.Log;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.entity.Request;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ok.w_2;

import pk.h_2;

import app.realm.RealmExtensionsKt;

import app.util.ThreadUtil;

/**
 * Reads run on the calling thread. Writes are handed to ThreadUtil.Companion.execute instead of
 * running inline.
 */
public final class RequestsCacheRealmImpl implements RequestsCache {
    @Override
    public List<Request> get(String walletId, Long maxAgeMillis) {
        List<Request> list;
        l_2.f(walletId, "walletId");
        Realm defaultRealm = RealmExtensionsKt.getDefaultRealm();
        try {
            RealmQuery query = defaultRealm.where(RequestDb.class).k("walletId", walletId);
            if (maxAgeMillis != null) {
                // The cutoff is relative to the call time. For example, 60000 compares against a
                // timestamp one minute before now.
                query.a().t("timestamp", System.currentTimeMillis() - maxAgeMillis.longValue());
            }
            Iterable results = query.p();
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
            list = converted == null ? h_2.e() : converted;
        } catch (Throwable e) {
            xk.a_2.a(defaultRealm, e);
            throw e;
        }
        xk.a_2.a(defaultRealm, null);
        return list;
    }

    @Override
    public void saveRequest(Request request) {
        l_2.f(request, "request");
        ThreadUtil.Companion.execute(new AddRequestTask(request));
    }

    @Override
    public void updateResponse(String requestId, String response, String error, boolean status) {
        // An empty response leaves the record looking unanswered, so a later update for the same
        // id can still overwrite it.
        l_2.f(requestId, "requestId");
        l_2.f(response, "response");
        l_2.f(error, "error");
        ThreadUtil.Companion.execute(new UpdateRequestTask(requestId, response, status, error));
    }

    static final class AddRequestTask extends m_2 implements zk.a_2 {
        private final Request request;

        AddRequestTask(Request request) {
            super(0);
            this.request = request;
        }

        @Override
        public Object c() {
            saveRequestTransaction();
            return w_2.a;
        }

        /**
         * Pruning runs in its own transaction before the insert. If pruning throws, the new
         * request is not saved.
         */
        public final void saveRequestTransaction() {
            Realm defaultRealm = RealmExtensionsKt.getDefaultRealm();
            Request request = this.request;
            try {
                RealmExtensionsKt.executeTransaction(defaultRealm, CleanOldRequestsAction.INSTANCE);
                RealmExtensionsKt.executeTransaction(defaultRealm, new AddRequestAction(request));
            } catch (Throwable e) {
                xk.a_2.a(defaultRealm, e);
                throw e;
            }
            xk.a_2.a(defaultRealm, null);
        }

        static final class AddRequestAction extends m_2 implements zk.l_2 {
            private final Request request;

            AddRequestAction(Request request) {
                super(1);
                this.request = request;
            }

            @Override
            public Object j(Object o) {
                saveRequestInTransaction((Realm) o);
                return w_2.a;
            }

            public final void saveRequestInTransaction(Realm realm) {
                l_2.f(realm, "realm");
                realm.J0(RequestDb.Companion.fromRequest(this.request));
            }
        }

        static final class CleanOldRequestsAction extends m_2 implements zk.l_2 {
            public static final CleanOldRequestsAction INSTANCE = new CleanOldRequestsAction();

            CleanOldRequestsAction() {
                super(1);
            }

            @Override
            public Object j(Object o) {
                deleteOldRequests((Realm) o);
                return w_2.a;
            }

            public final void deleteOldRequests(Realm realm) {
                l_2.f(realm, "realm");
                // The cutoff is two days before now: 2 × 86 400 000 = 172 800 000 ms.
                RealmResults results = realm.where(RequestDb.class).x("timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2L)).p();
                Log.d("RequestsCacheRealmImpl", l_2.m("cleanOldRequests ", Integer.valueOf(results.size())));
                results.h();
            }
        }
    }

    static final class UpdateRequestTask extends m_2 implements zk.a_2 {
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
        public Object c() {
            updateResponseTransaction();
            return w_2.a;
        }

        public final void updateResponseTransaction() {
            RealmExtensionsKt.writeToDefaultRealm(new UpdateRequestAction(this.requestId, this.status, this.response, this.error));
        }

        static final class UpdateRequestAction extends m_2 implements zk.l_2 {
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
            public Object j(Object o) {
                updateMatchingRequests((Realm) o);
                return w_2.a;
            }

            /**
             * Every record with this requestId is checked, but only pending ones (status false and
             * empty response) change. A record that already succeeded or holds a response is never
             * overwritten.
             */
            public final void updateMatchingRequests(Realm realm) {
                l_2.f(realm, "realm");
                RealmResults results = realm.where(RequestDb.class).k("requestId", this.requestId).p();
                if (results != null) {
                    boolean status = this.status;
                    String response = this.response;
                    String error = this.error;
                    for (RequestDb requestDb : (Iterable<RequestDb>) results) {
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
