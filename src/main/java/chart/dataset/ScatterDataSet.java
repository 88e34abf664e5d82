/*
 * Adds scatter point settings, such as shape size, holes, connecting lines and dash effect, to the
 * bar/line contract.
 */
package chart.dataset;

import android.graphics.DashPathEffect;

import chartdata.ChartEntry;

public interface ScatterDataSet<T extends ChartEntry> extends BarLineDataSet<T> {
    DashPathEffect getCircleDashEffect();

    boolean isDrawScatterLines();

    boolean isShapeHoleEnabled();

    float getScatterShapeSize();
}
