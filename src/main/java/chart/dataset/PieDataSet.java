/*
 * Uses the base contract unchanged and only fixes entries to PieChartEntry.
 */
package chart.dataset;

import chartdata.PieChartEntry;

public interface PieDataSet extends ChartDataSet<PieChartEntry> {
}
