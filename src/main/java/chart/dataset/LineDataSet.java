/*
 * Line-chart contract that builds on the candle contract with ChartEntry fixed as the entry type.
 * It adds the stroke, circle, fill, dash and curve settings a line renderer reads.
 */
package chart.dataset;

import android.graphics.DashPathEffect;

import chartdata.ChartEntry;
import chartdata.LineSeries;
import chartformat.LineFormatter;

public interface LineDataSet extends CandleDataSet<ChartEntry> {
    float getLineWidth();

    LineSeries.DrawMode getLineMode();

    int getFillColorAt(int index);

    int getCircleCount();

    boolean isDrawCircles();

    LineFormatter getLineFormatter();

    float getCubicIntensity();

    boolean isDrawFilled();

    @Deprecated
    boolean isDrawCubic();

    boolean isDrawCircleHole();

    int getFillAlpha();

    float getCircleHoleRadius();

    DashPathEffect getDashPathEffect();
}
