/*
 * Scatter contract fixed to plain ChartEntry, with two ordering values added.
 */
package chart.dataset;

import chartdata.ChartEntry;

public interface CombinedDataSet extends ScatterDataSet<ChartEntry> {
    int getOrderIndex();

    int getOrderOffset();
}
