package updater

import android.content.Context
import android.util.Log
import api.ApiClient
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager

/**
 * Redraws one widget from what is stored: the wallet and its current stats.
 */
class WidgetUpdater {

    companion object {
        fun update(
            context: Context,
            dbDataSource: ApiClient,
            widgetsManager: WidgetsManager,
            walletId: String,
            appWidgetId: Int,
            widgetType: WidgetsManager.WidgetType
        ) {
            // The list widget is built without a wallet; a wallet widget whose wallet is gone
            // gets no view and keeps its last one.
            val wallet = dbDataSource.getWallet(walletId)
            val stats = wallet?.let { dbDataSource.getStatsByWalletId(it.id) }
            val widget = widgetsManager.createWidgetView(widgetType, appWidgetId, wallet, stats)
            if (widget == null) {
                Log.e("WidgetUpdater", "No widget view. ${context.packageName} wallet: $walletId appWidgetId: $appWidgetId")
                return
            }
            widgetsManager.updateAppWidget(widget)
        }
    }
}
