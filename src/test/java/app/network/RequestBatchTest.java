package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.analytics.RequestsCacheRealmImpl;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestBatchTest {
    static class Answer {
        String name;
    }

    private HttpServer server;
    private String base;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            TestSupport.respond(exchange, path.startsWith("/fail") ? 500 : 200, "{\"name\":\"" + path + "\"}");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(RequestDb.class));
        realm.close();
    }

    private final RequestBatch.RequestCallback callback = new RequestBatch.RequestCallback() {
        @Override
        public void onSuccess(Map<String, Object> results) {
            calls.add(results);
        }

        @Override
        public void onError(Exception exception) {
            calls.add(exception);
        }
    };

    private static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private static boolean answered(List<Request> cached) {
        return cached.size() == 2 && cached.stream().noneMatch(r -> r.getResponse().isEmpty() && r.getError().isEmpty());
    }

    @Test
    public void twoRequestsAreParsedKeyedByUrlAndCached() throws Exception {
        RequestBatch batch = new RequestBatch("w1");
        RequestBatch.Request<Answer> first = new RequestBatch.Request<>(base + "/stats", null, null, null, 14, null);
        first.setResponseClass(Answer.class);
        // Added to the list directly, without prepare(), as some providers add theirs.
        batch.getRequests().add(first);
        batch.addRequest(new RequestBatch.Request<String>(base + "/workers") {
            @Override
            public String parseResponse(String json) {
                return "parsed " + json;
            }
        });
        batch.execute(callback);

        await(() -> !calls.isEmpty());
        Map<?, ?> results = (Map<?, ?>) calls.get(0);
        assertEquals("/stats", ((Answer) results.get(base + "/stats")).name);
        assertEquals("parsed {\"name\":\"/workers\"}", results.get(base + "/workers"));
        RequestsCacheRealmImpl cache = new RequestsCacheRealmImpl();
        await(() -> answered(cache.get("w1", null)));
        for (Request cached : cache.get("w1", null)) {
            assertTrue(cached.getStatus());
            assertTrue(cached.getResponse().contains(cached.getUrl().substring(base.length())));
        }
    }

    @Test
    public void serverErrorsReachOnErrorOnce() throws Exception {
        RequestBatch batch = new RequestBatch("w2");
        batch.addRequest(new RequestBatch.Request<Answer>(base + "/fail1"));
        batch.addRequest(new RequestBatch.Request<Answer>(base + "/fail2"));
        batch.execute(callback);

        await(() -> !calls.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertTrue(((Exception) calls.get(0)).getMessage().startsWith("ServerError 500"));
        // The first failure ends the batch: the second request is not sent.
        RequestsCacheRealmImpl cache = new RequestsCacheRealmImpl();
        await(() -> cache.get("w2", null).size() == 1 && !cache.get("w2", null).get(0).getError().isEmpty());
    }
}
