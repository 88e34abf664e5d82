package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;

import app.realm.RealmDbProvider;
import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import testing.TestSupport;

/**
 * The background auto check under the app's Application: the "update_data" broadcast sets the next
 * alarm and starts the service, which loads the wallet from its pool (a local server) and posts
 * alerts comparing the new stats with the ones before: a worker that left, blocks found (solo
 * wallets), a hashrate drop.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCheckServiceTest {
    // The Quanonor wallet answer now lists rig1 alone.
    private static final String WALLET_JSON = "{\"balance\":0.01,\"currency\":\"BTC\",\"miners\":["
            + "{\"ID\":\"17\",\"accepted\":120.5,\"algo\":\"sha256\",\"password\":\"rig1\"}],"
            + "\"miners_count\":1,\"payouts\":[],\"unsold\":0}";
    // The Cryptodig solo account now counts three blocks this month and rig1 at 150 h/s.
    private static final String SOLO_JSON = "{\"currentHashrate\":150,\"stats\":{\"blocksFound\":3},"
            + "\"workers\":{\"rig1\":{\"hr\":150,\"shares\":1,\"lastBeat\":1700000000}}}";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The server stands in as the HTTP proxy, so the provider keeps its own URL.
        server = TestSupport.serve(0, "/", null, uri -> uri.contains("cryptodig") ? SOLO_JSON : WALLET_JSON);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The default notification sound opens, as on a device.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(SettingsDb.class);
            r.delete(WalletDb.class);
            r.delete(StatsDb.class);
            r.delete(WorkerDb.class);
            r.delete(TransactionsDb.class);
            r.delete(TransactionDb.class);
            r.delete(RequestDb.class);
        });
        realm.close();
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void aWorkerGoneFromThePoolAnswerIsReportedOffline() throws Exception {
        // Ten minutes ago both rigs were working.
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", "sha256", 120.5f, 1L, 1L));
        workers.add(new WorkerDb("rig2", "sha256", 80f, 1L, 1L));
        List<Notification> posted = autoCheck(new WalletDb("q1", true, "rigs", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "",
                new WalletTypeDb("Bitcoin", false, "BTC"), "QuanonorProvider", System.currentTimeMillis()),
                new StatsDb(System.currentTimeMillis() - 600000L, "q1", 200.5f, 200.5f, 0, 0, 1L, 1L, 0.01f, 0f, workers));

        assertEquals(1, posted.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_worker), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Worker rig2 of rigs is offline", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void blocksRisingAndAHashrateDropSinceTheLastLoadAreAlerted() throws Exception {
        // Ten minutes ago the solo wallet had found one block, with rig1 at 300 h/s.
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", 300f, 1L, 1L));
        List<Notification> posted = autoCheck(new WalletDb("c1", true, "rigs", "0xabc", "",
                new WalletTypeDb("etc-solo", "Ethereum Classic", true, "SOLO", "ETC", "h/s"), "CryptodigRuProvider", System.currentTimeMillis()),
                new StatsDb(System.currentTimeMillis() - 600000L, "c1", 300f, 300f, 0, 1, 1L, 1L, 0f, 0f, workers));

        // Notifications take random ids, so they come back in no set order.
        Set<String> alerts = new HashSet<>();
        for (Notification notification : posted) {
            alerts.add(notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(new HashSet<>(Arrays.asList("rigs found a block / 2 blocks found",
                "Hashrate dropped by 50% / rig1 : rigs, hashrate now 150.0 H/s")), alerts);
    }

    // Saves the auto-check settings, the wallet and its earlier stats, sends the "update_data"
    // broadcast, runs the service it starts and returns the notifications left.
    private List<Notification> autoCheck(WalletDb wallet, StatsDb earlier) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings settings = new Settings();
        settings.setAutoCheck(true);
        settings.setWifiOnly(false);
        new RealmDbProvider().saveSettings(settings);
        Realm realm = Realm.getDefaultInstance();
        RealmExtensionsKt.addWalletIfAbsent(realm, wallet);
        RealmExtensionsKt.saveStats(realm, earlier);
        realm.close();

        app.sendBroadcast(new Intent(app, UpdateReceiver.class).setAction("update_data"));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(UpdateReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + settings.getRefreshTime() - 60000L);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoCheckService.class.getName(), started.getComponent().getClassName());
        AutoCheckService service = Robolectric.buildService(AutoCheckService.class, started).create().startCommand(0, 1).get();

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        TestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        // The foreground notification went with the service; the alerts stay.
        return notifications.getAllNotifications();
    }
}
