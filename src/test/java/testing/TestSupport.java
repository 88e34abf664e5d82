package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.migration.RealmMigrations;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.robolectric.RuntimeEnvironment;

/** The set-up the tests share: Realm, a local JSON server and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    // The default Realm with the app's schema version and migrations.
    public static void initRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(RealmMigrations.DB_VERSION)
                .migration(new RealmMigrations())
                .build());
    }

    // A started server on 127.0.0.1 (port 0: a free one); see serve(HttpServer, ...).
    public static HttpServer serve(int port, String path, List<String> asked, Function<String, String> answer) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), path, asked, answer);
    }

    // Starts the server answering each request under the path with the JSON answer gives for its
    // URI; asked, when given, records the URIs.
    public static HttpServer serve(HttpServer server, String path, List<String> asked, Function<String, String> answer) {
        server.createContext(path, exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (asked != null) {
                asked.add(uri);
            }
            respond(exchange, 200, answer.apply(uri));
        });
        server.start();
        return server;
    }

    // An unstarted server on port 443 of this machine with the certificate in
    // src/test/resources/pools.p12, the tests' trust store: the hosts file points the HTTPS pool
    // hosts that certificate names at it. Start it with serve(HttpServer, ...).
    public static HttpsServer httpsServer() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File("src/test/resources/pools.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return server;
    }

    public static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    // Asks the provider for the wallet's stats and waits for its answer; an error fails the test.
    public static List<StatsDb> loadStats(WalletCoin provider, WalletDb wallet) throws InterruptedException {
        List<StatsDb> delivered = new ArrayList<>();
        provider.requestBalance(wallet, new StatsListener() {
            @Override
            public void onStats(StatsDb stats) {
                delivered.add(stats);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        waitUntil(() -> !delivered.isEmpty());
        return delivered;
    }

    // Asks the provider for the wallet's payouts and waits for its answer; an error fails the test.
    public static List<TransactionsDb> loadTransactions(WalletCoin provider, WalletDb wallet) throws InterruptedException {
        List<TransactionsDb> delivered = new ArrayList<>();
        provider.fetchTransactions(wallet, new TransactionsListener() {
            @Override
            public void onTransactions(TransactionsDb transactions) {
                delivered.add(transactions);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        waitUntil(() -> !delivered.isEmpty());
        return delivered;
    }

    // Idles the main looper until done holds or 10 s have passed.
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
