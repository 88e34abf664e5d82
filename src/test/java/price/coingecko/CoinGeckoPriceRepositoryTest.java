package price.coingecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.okhttp.OkHttpNetwork;
import app.realm.RealmDbProvider;
import app.state.SettingsStateHolder;
import app.state2.PriceHistory;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.PriceDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoinGeckoPriceRepositoryTest {
    private HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Sends the repository's CoinGecko calls to the local server. */
    private static final class LocalNetwork implements NetworkInterface {
        private final NetworkInterface network = new OkHttpNetwork();
        private final String base;

        LocalNetwork(String base) {
            this.base = base;
        }

        @Override
        public void get(String url, Map<String, String> params, ResponseCallback callback) {
            network.get(url.replace("https://api.coingecko.com", base), params, callback);
        }

        @Override
        public void postForm(String url, Map<String, String> headers, Map<String, String> params, ResponseCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void postJson(String url, String agent, JSONObject params, ResponseCallback callback) {
            throw new UnsupportedOperationException();
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        server = TestSupport.serve(0, "/", null, path -> path.startsWith("/api/v3/coins/list")
                ? "[{\"id\":\"bitcoin\",\"name\":\"Bitcoin\",\"symbol\":\"btc\"}]"
                : path.equals("/api/v3/simple/price?ids=bitcoin&vs_currencies=USD") ? "{\"bitcoin\":{\"usd\":42000.5}}" : "{}");
        setNetwork(new LocalNetwork("http://127.0.0.1:" + server.getAddress().getPort()));
    }

    @After
    public void tearDown() throws Exception {
        setNetwork(null);
        server.stop(0);
        executor.shutdownNow();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(PriceDb.class);
            r.delete(RequestDb.class);
        });
        realm.close();
    }

    private static void setNetwork(NetworkInterface network) throws Exception {
        Field field = NetworkHelper.class.getDeclaredField("networkInterface");
        field.setAccessible(true);
        field.set(null, network);
    }

    @Test
    public void ratesComeFromThePriceAnswerAndAreStored() throws Exception {
        RealmDbProvider db = new RealmDbProvider();
        CoinGeckoPriceRepository repository = new CoinGeckoPriceRepository(db, new SettingsStateHolder(RuntimeEnvironment.getApplication(), db));
        assertNull(repository.getRate("btc"));

        // The answers come back on the main looper, so the update runs on another thread.
        Future<Object> update = executor.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.updatePrices(Arrays.asList("btc", "xyz"), 60000L, continuation)));
        TestSupport.waitUntil(update::isDone);
        update.get();

        PriceHistory rate = repository.getRate("BTC");
        assertEquals(42000.5f, rate.getPrice().getPrice(), 0.001f);
        assertEquals("USD", rate.getPrice().getCurrency());
        // A coin CoinGecko doesn't list is stored with no price, and gets no rate.
        assertNull(repository.getRate("xyz"));
        assertEquals(1, db.getPrices("btc").size());
        assertTrue(db.getPrices("xyz").get(0).getPrice() < 0);
    }
}
