package com.selrotor.miningpoolmonitor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.realm.RealmDbProvider;
import app.widgets.SharedPrefsWidgetInfoStore;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import io.realm.Realm;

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
public class WidgetsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefsWidgetInfoStore store = new SharedPrefsWidgetInfoStore(context);
    private final WidgetsManager manager = new WidgetsManager(context, store, new RealmDbProvider());

    @Before
    public void setUp() {
        TestSupport.initRealm();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(WalletDb.class));
        realm.close();
    }

    @Test
    public void configuredWidgetKeepsItsWalletUntilDeleted() {
        manager.saveWidgetInfo(new WidgetInfo("wallet-1", 42, WidgetsManager.WidgetType.SMALL_WALLET));

        assertEquals("wallet-1", manager.getWalletIdForWidget(42, WidgetsManager.WidgetType.MEDIUM_WALLET));
        assertEquals(WidgetsManager.WidgetType.SMALL_WALLET, manager.getWidgetsForWallet("wallet-1").get(0).getWidgetType());

        manager.deleteWidgetConfig(42);
        assertNull(manager.getWalletIdForWidget(42, WidgetsManager.WidgetType.MEDIUM_WALLET));
    }

    @Test
    public void entryStoredByAddressIsMovedToTheWalletId() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insert(new WalletDb("wallet-2", true, "", "0xabc", "", new WalletTypeDb(), "pool", 1L)));
        realm.close();
        store.saveWidgetInfo(new WidgetInfo("0xabc", "pool", null, 7, null));

        assertEquals("wallet-2", manager.getWalletIdForWidget(7, WidgetsManager.WidgetType.MEDIUM_WALLET));
        WidgetInfo repaired = store.getWidgetInfo(7);
        assertEquals("", repaired.getAddress());
        assertEquals(WidgetsManager.WidgetType.MEDIUM_WALLET, repaired.getWidgetType());
    }
}
