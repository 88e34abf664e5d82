/*
 * Bar/line contract for BarChartEntry sets that may be stacked, adding stack counts, labels,
 * shadow colour and border width.
 */
package chart.dataset;

import chartdata.BarChartEntry;

public interface StackedBarDataSet extends BarLineDataSet<BarChartEntry> {
    int getStackSize();

    int getStackedEntryCount();

    int getMaxLabelCount();

    boolean isStacked();

    String[] getStackLabels();

    int getBarShadowColor();

    float getBarBorderWidth();
}
