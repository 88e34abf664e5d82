/*
 * Narrows the base data-set contract with one extra query, the bar spacing width.
 */
package chart.dataset;

import chartdata.ChartEntry;

public interface BarLineDataSet<T extends ChartEntry> extends ChartDataSet<T> {
    int getBarSpaceWidth();
}
