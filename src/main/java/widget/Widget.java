package widget;

import android.widget.RemoteViews;

/**
 * One home-screen widget: its id and the views WidgetsManager pushes to it.
 */
public interface Widget {
    int getAppWidgetId();

    RemoteViews buildRemoteViews();
}
