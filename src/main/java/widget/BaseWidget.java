package widget;

/**
 * Keeps the widget id for the widget kinds.
 */
public abstract class BaseWidget implements Widget {
    private final int appWidgetId;

    public BaseWidget(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final int getAppWidgetId() {
        return appWidgetId;
    }
}
