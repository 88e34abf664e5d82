/*
 * Declares the base contract that every data-set interface in this package extends, directly or
 * through another interface, generic in its entry type T. It combines entry access (by index, by x
 * value, by touch point or by an x/y pair), axis bounds and styling queries such as colours,
 * typeface, form and icon sizes. A renderer can therefore read both data and appearance from one
 * object. setAxisRange and addEntry are the only void members.
 */
package chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

import chartdata.ChartEntry;
import chartdata.EntrySeries;
import chartformat.FillFormatter;
import chartparts.Axis;
import chartparts.ChartKey;
import chartutil.Renderer;

/**
 * T ties every entry-returning method to one entry type, and subinterfaces pin it down, e.g.
 * PieDataSet fixes it to PieChartEntry.
 */
public interface ChartDataSet<T extends ChartEntry> {
    T getEntryForIndex(int index);

    float getYMin();

    int getValueTextColorAt(int index);

    Typeface getValueTypeface();

    boolean isHighlightEnabled();

    int getCircleColor(int index);

    List<Integer> getColors();

    void setAxisRange(float min, float max);

    List<T> getEntriesForXValue(float xValue);

    T getEntryByTouchPoint(float x, float y, EntrySeries.SearchMode mode);

    float getFormLineWidth();

    boolean isDrawValuesEnabled();

    ChartKey.Kind getValueFormatter();

    int getEntryCount();

    Renderer getRenderer();

    int getHighlightColor();

    void addEntry(FillFormatter formatter);

    boolean isDrawIconsEnabled();

    float getXMin();

    float getXMax();

    boolean isVisible();

    DashPathEffect getFormLineDashEffect();

    T getEntryForXY(float x, float y);

    boolean isDashedLineEnabled();

    Axis.Dependency getAxisDependency();

    String getLabel();

    int getEntryIndex(T entry);

    float getFormSize();

    float getIconsSize();

    FillFormatter getFillFormatter();

    float getCircleRadius();
}
