/*
 * Extends the scatter contract with candle drawing settings: shadow, rising and falling colours,
 * and an icon.
 */
package chart.dataset;

import android.graphics.drawable.Drawable;

import chartdata.ChartEntry;

public interface CandleDataSet<T extends ChartEntry> extends ScatterDataSet<T> {
    boolean isDrawBarShadow();

    int getIncreasingColor();

    int getDecreasingColor();

    float getShadowWidth();

    Drawable getIcon();
}
