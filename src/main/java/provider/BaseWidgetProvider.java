package provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import api.ApiClient;

import app.coin.StatsListener;
import app.realm.RealmExtensionsKt;
import app.widgets.WidgetInfoStore;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.widgets.WidgetInfo;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import io.realm.Realm;

import kotlin.jvm.internal.Reflection;

import miningpool.data.provider.DataProvider;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import updater.WidgetUpdater;

/**
 * Home-screen widget receiver: redraws its widgets on update, forgets deleted ones, and on a
 * widget's refresh button reloads that wallet's stats and redraws every widget showing it.
 */
public class BaseWidgetProvider extends AppWidgetProvider implements KoinComponent {

    @SuppressWarnings("unchecked")
    private <T> T get(Class<T> type) {
        return (T) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetsManager widgetsManager = get(WidgetsManager.class);
        for (int appWidgetId : appWidgetIds) {
            // Entries stored without a type are medium wallet widgets, as in WidgetsManager.
            WidgetInfo widgetInfo = get(WidgetInfoStore.class).getWidgetInfo(appWidgetId);
            WidgetsManager.WidgetType type = widgetInfo == null || widgetInfo.getWidgetType() == null
                    ? WidgetsManager.WidgetType.MEDIUM_WALLET
                    : widgetInfo.getWidgetType();
            String walletId = widgetsManager.getWalletIdForWidget(appWidgetId, type);
            if (walletId != null) {
                WidgetUpdater.Companion.update(context, get(ApiClient.class), widgetsManager, walletId, appWidgetId, type);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            get(WidgetsManager.class).deleteWidgetConfig(appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String walletId = intent.getStringExtra("id");
        if ("refreshButton".equals(intent.getAction()) && walletId != null) {
            refresh(context, walletId);
        }
    }

    private void refresh(Context context, String walletId) {
        Realm realm = RealmExtensionsKt.getDefaultRealm();
        WalletDb wallet = RealmExtensionsKt.findWalletById(realm, walletId);
        if (wallet == null) {
            realm.close();
            return;
        }
        DataProvider.instance.loadStats(wallet, realm, true, new StatsListener() {
            @Override
            public void onStats(StatsDb stats) {
                realm.close();
                WidgetsManager widgetsManager = get(WidgetsManager.class);
                for (WidgetInfo widgetInfo : widgetsManager.getWidgetsForWallet(walletId)) {
                    WidgetUpdater.Companion.update(context, get(ApiClient.class), widgetsManager, walletId, widgetInfo.getWidgetId(), widgetInfo.getWidgetType());
                }
            }

            @Override
            public void onError(Exception e) {
                realm.close();
            }
        });
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
