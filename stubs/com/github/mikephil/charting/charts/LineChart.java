// Stand-in for MPAndroidChart (3.0 API), which cannot be had here: a plain view keeping the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

// Draws nothing and keeps the data; the drawing settings are accepted and dropped.
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setNoDataText(String text) { }
    public void setNoDataTextColor(int color) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) { }
    public void setData(LineData data) { this.data = data; }
    public LineData getData() { return data; }
    public void setVisibleXRangeMaximum(float maxXRange) { }
    public void moveViewToX(float xValue) { }
}
