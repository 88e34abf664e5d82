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
import android.net.Uri;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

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
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import testing.TestSupport;

/**
 * The background auto check under the app's Application: the "update_data" broadcast sets the next
 * alarm and enqueues AutoCheckWorker, which loads the wallet from its pool (a local server) and
 * posts alerts comparing the new stats with the ones before: a worker that left, blocks found (solo
 * wallets), a hashrate drop, a new payment, a balance drop.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCheckWorkerTest {
    // The Quanonor wallet answer now lists rig1 alone, and a payout of 0.5 at 1700000000 s.
    private static final String WALLET_JSON = "{\"balance\":0.01,\"currency\":\"BTC\",\"miners\":["
            + "{\"ID\":\"17\",\"accepted\":120.5,\"algo\":\"sha256\",\"password\":\"rig1\"}],"
            + "\"miners_count\":1,\"payouts\":[{\"amount\":0.5,\"time\":1700000000,\"txid\":\"ab12cd\"}],\"unsold\":0}";
    // The Cryptodig solo account now counts three blocks this month and rig1 at 150 h/s.
    private static final String SOLO_JSON = "{\"currentHashrate\":150,\"stats\":{\"blocksFound\":3},"
            + "\"workers\":{\"rig1\":{\"hr\":150,\"shares\":1,\"lastBeat\":1700000000}}}";

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Android starts WorkManager from the manifest's startup provider, in the app's own process.
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The server stands in as the HTTP proxy, so the provider keeps its own URL.
        server = TestSupport.serve(0, "/", null, uri -> uri.contains("cryptodig") ? SOLO_JSON : WALLET_JSON);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The default notification sound opens, as on a device.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() throws Exception {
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
        // WorkManager and the startup initializer keep their instances in static fields, which
        // outlive this test's Application.
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
        clear(AppInitializer.class, "sInstance");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void aWorkerGoneFromThePoolAnswerIsReportedOffline() throws Exception {
        // Twenty minutes ago both rigs were working.
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", "sha256", 120.5f, 1L, 1L));
        workers.add(new WorkerDb("rig2", "sha256", 80f, 1L, 1L));
        List<Notification> posted = autoCheck(quanonorWallet(), new StatsDb(System.currentTimeMillis() - 1200000L, "q1",
                200.5f, 200.5f, 0, 0, 1L, 1L, 0.01f, 0f, workers), false);

        assertEquals(1, posted.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.offline_worker), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Worker rig2 of rigs is offline", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void blocksRisingAndAHashrateDropSinceTheLastLoadAreAlerted() throws Exception {
        // Twenty minutes ago the solo wallet had found one block, with rig1 at 300 h/s.
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", 300f, 1L, 1L));
        List<Notification> posted = autoCheck(new WalletDb("c1", true, "rigs", "0xabc", "",
                new WalletTypeDb("etc-solo", "Ethereum Classic", true, "SOLO", "ETC", "h/s"), "CryptodigRuProvider", System.currentTimeMillis()),
                new StatsDb(System.currentTimeMillis() - 1200000L, "c1", 300f, 300f, 0, 1, 1L, 1L, 0f, 0f, workers), false);

        // Notifications take random ids, so they come back in no set order.
        Set<String> alerts = new HashSet<>();
        for (Notification notification : posted) {
            alerts.add(notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        assertEquals(new HashSet<>(Arrays.asList("rigs found a block / 2 blocks found",
                "Hashrate dropped by 50% / rig1 : rigs, hashrate now 150.0 H/s")), alerts);
    }

    @Test
    public void aPayoutNewerThanTheStoredOnesIsAlertedWhenPaymentAlertsAreOn() throws Exception {
        List<Notification> posted = autoCheck(quanonorWallet(), earlierPayout(), true);

        assertEquals(1, posted.size());
        assertEquals("New payment to rigs", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(posted.get(0).extras.getString(Notification.EXTRA_TEXT).endsWith("transaction ab12c…"));
    }

    @Test
    public void anAlertIsShownWhenTheChosenSoundNoLongerOpens() throws Exception {
        // The sound the user picked was removed since, so no ringtone opens for it.
        Application app = RuntimeEnvironment.getApplication();
        new GeneralPreferences(app).saveNotificationSoundUri(app, Uri.parse("content://media/external/audio/media/404"));
        List<Notification> posted = autoCheck(quanonorWallet(), earlierPayout(), true);

        assertEquals(1, posted.size());
        assertEquals("New payment to rigs", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void noPaymentIsAlertedWhenPaymentAlertsAreOff() throws Exception {
        assertEquals(Collections.emptyList(), autoCheck(quanonorWallet(), earlierPayout(), false));
    }

    @Test
    public void aBalanceBelowTheOneLoadedBeforeIsAlerted() throws Exception {
        // Forty minutes ago the balance was 0.03, twenty minutes ago 0.02; the pool now says 0.01.
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", "sha256", 120.5f, 1L, 1L));
        Realm realm = Realm.getDefaultInstance();
        RealmExtensionsKt.saveStats(realm, new StatsDb(System.currentTimeMillis() - 2400000L, "q1",
                120.5f, 120.5f, 0, 0, 1L, 1L, 0.03f, 0f, new RealmList<>()));
        realm.close();
        List<Notification> posted = autoCheck(quanonorWallet(), new StatsDb(System.currentTimeMillis() - 1200000L, "q1",
                120.5f, 120.5f, 0, 0, 1L, 1L, 0.02f, 0f, workers), true);

        assertEquals(1, posted.size());
        assertEquals("Balance of rigs decreased", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    private static WalletDb quanonorWallet() {
        return new WalletDb("q1", true, "rigs", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "",
                new WalletTypeDb("Bitcoin", false, "BTC"), "QuanonorProvider", System.currentTimeMillis());
    }

    // Stores a payout older than the pool's and returns stats from twenty minutes ago with rig1 as now.
    private static StatsDb earlierPayout() {
        RealmList<TransactionDb> payouts = new RealmList<>();
        payouts.add(new TransactionDb("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", 0.4, 1600000000000L, "ef34"));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insert(new TransactionsDb("q1", payouts)));
        realm.close();
        RealmList<WorkerDb> workers = new RealmList<>();
        workers.add(new WorkerDb("rig1", "sha256", 120.5f, 1L, 1L));
        return new StatsDb(System.currentTimeMillis() - 1200000L, "q1", 120.5f, 120.5f, 0, 0, 1L, 1L, 0.01f, 0f, workers);
    }

    // Saves the auto-check settings, the wallet and its earlier stats, sends the "update_data"
    // broadcast, waits for the worker it enqueues and returns the notifications posted.
    private List<Notification> autoCheck(WalletDb wallet, StatsDb earlier, boolean paymentAlerts) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings settings = new Settings();
        settings.setAutoCheck(true);
        settings.setWifiOnly(false);
        settings.setPaymentMonitoringEnabled(paymentAlerts);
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
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        WorkManager workManager = WorkManager.getInstance(app);
        TestSupport.waitUntil(() -> runState(workManager) == WorkInfo.State.SUCCEEDED);
        assertEquals(WorkInfo.State.SUCCEEDED, runState(workManager));
        return notifications.getAllNotifications();
    }

    // The state of the one auto-check run enqueued, null before it is.
    private static WorkInfo.State runState(WorkManager workManager) {
        try {
            List<WorkInfo> runs = workManager.getWorkInfosByTag(AutoCheckWorker.class.getName()).get();
            return runs.size() == 1 ? runs.get(0).getState() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
