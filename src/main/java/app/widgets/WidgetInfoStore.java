/*
 * Contract for storing WidgetInfo per widget id and finding it by wallet id; the Integer and
 * WidgetInfo results may be null.
 */
package app.widgets;

import com.selrotor.miningpoolmonitor.widgets.WidgetInfo;

import java.util.List;

public interface WidgetInfoStore {
    Integer findWidgetIdByWallet(String walletId);

    void saveWidgetInfo(WidgetInfo widgetInfo);

    void deleteWidgetInfo(int widgetId);

    List<WidgetInfo> getWidgetInfosByWallet(String walletId);

    WidgetInfo getWidgetInfo(int widgetId);
}
