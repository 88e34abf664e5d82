/*
 * Shows time-series data as line charts in an AlertDialog built on MPAndroidChart. Entry x values
 * are millisecond offsets from a base time, xAxisValueOffset, and the x-axis labels add that
 * offset back and print hours and minutes, while the left axis uses a caller's ValueFormatter.
 * showLine wraps one entry list into a Line and hands it to showChart, which builds one data set
 * per Line, limits the visible x span using the first line's entries, scrolls to that line's last
 * point and shows the dialog. The static timeFormat is shared by every x-axis label.
 */
package app.wallet.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;


import com.selrotor.miningpoolmonitor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import ui.BaseActivity;

public final class ChartDialogs {
	/**
	 * Shared builder instance; the null marker argument only selects the public constructor.
	 */
	public static final ChartDialogBuilder dialog = new ChartDialogBuilder(null);
	/**
	 * 24-hour hour:minute pattern in the device's default locale and time zone, reused by every
	 * chart's x-axis labels.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	public static final SimpleDateFormat getTimeFormat() {
		return timeFormat;
	}


	/**
	 * Produces the left-axis label; showChart widens the chart's float value to double before
	 * calling it.
	 */
	public interface ValueFormatter {
		String format(double value);
	}

	/**
	 * One series of the chart; equals and hashCode compare all four fields, with entries compared
	 * by list equality.
	 */
	public static final class Line {
		private final String label;
		private final List<Entry> entries;
		private final int color;
		private final int valueTextColor;

		public Line(String label, List<? extends Entry> entries, int color, int valueTextColor) {
			Intrinsics.checkNotNullParameter(label, "label");
			Intrinsics.checkNotNullParameter(entries, "entries");
			this.label = label;
			this.entries = (List<Entry>) entries;
			this.color = color;
			this.valueTextColor = valueTextColor;
		}

		public final int getColor() {
			return this.color;
		}

		public final List<Entry> getEntries() {
			return this.entries;
		}

		public final String getLabel() {
			return this.label;
		}

		public final int getValueTextColor() {
			return this.valueTextColor;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof Line)) {
				return false;
			}
			Line o = (Line) obj;
			if (!Intrinsics.areEqual(this.label, o.label)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.entries, o.entries)) {
				return false;
			}
			if (this.color != o.color) {
				return false;
			}
			return this.valueTextColor == o.valueTextColor;
		}

		@Override
		public int hashCode() {
			// Combines the fields in declaration order with multiplier 31, so two Lines equal
			// under equals hash alike.
			return ((((this.label.hashCode() * 31) + this.entries.hashCode()) * 31) + this.color) * 31 + this.valueTextColor;
		}

		@Override
		public String toString() {
			return "Line(label=" + this.label + ", entries=" + this.entries + ", color=" + this.color + ", valueTextColor=" + this.valueTextColor + ')';
		}
	}

	public static final class ChartDialogBuilder {
		private ChartDialogBuilder() {
		}

		public ChartDialogBuilder(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}


		/**
		 * Walks back from the newest entry to the first one whose absolute time is more than a day
		 * old and returns last.x minus its x, or the whole first-to-last span if none is that old;
		 * an empty list throws. Example with the last entry at now and x = 0, 5 h, 20 h, 40 h: 20
		 * h is only 20 h old, 5 h is 35 h old, so the result is 40 h − 5 h = 35 h.
		 */
		private final float visibleRange(List<? extends Entry> points, long xAxisValueOffset) {
			// latest entry that is older than one day
			ListIterator<? extends Entry> iterator = points.listIterator(points.size());
			Entry dayAgo = null;
			while (iterator.hasPrevious()) {
				Entry entry = iterator.previous();
				// 86,400,000 ms is 24 hours; the comparison is strict and the loop stops at the
				// first match from the end.
				if (xAxisValueOffset + entry.getX() < System.currentTimeMillis() - 86400000L) {
					dayAgo = entry;
					break;
				}
			}
			if (dayAgo == null) {
				return ((Entry) CollectionsKt.last(points)).getX() - ((Entry) CollectionsKt.first(points)).getX();
			}
			return ((Entry) CollectionsKt.last(points)).getX() - dayAgo.getX();
		}

		/**
		 * Casts the axis value to long and adds the offset to get epoch milliseconds; with offset
		 * 1,000,000 and value 60,000 it formats Date(1,060,000).
		 */
		private static final String formatTime(long $xAxisValueOffset, float value, AxisBase axis) {
			return getTimeFormat().format(new Date(((long) value) + $xAxisValueOffset));
		}

		private static final String formatValue(ValueFormatter $formatter, float value, AxisBase axis) {
			Intrinsics.checkNotNullParameter($formatter, "$formatter");
			return $formatter.format((double) value);
		}

		/**
		 * Used as each data set's value formatter so no value text is drawn above any point.
		 */
		private static final String emptyLabel(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
			return "";
		}

		/**
		 * Builds one data set per Line and shows them in a dialog. Only the first line's entries
		 * set the visible range and the x passed to moveViewToX. So lines and that first entry list must
		 * both be non-empty, or the get calls throw.
		 */
		public final void showChart(BaseActivity context, List<Line> lines, long xAxisValueOffset, ValueFormatter formatter) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(lines, "lines");
			Intrinsics.checkNotNullParameter(formatter, "formatter");
			// Inflated without a parent; the layout must contain the chart view, or the cast below
			// fails.
			View view = LayoutInflater.from(context).inflate(R.layout.stats_chart_layout, null, false);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setView(view);

			View view2 = view.findViewById(R.id.chart);
			Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.chart)");
			LineChart chart = (LineChart) view2;

			chart.getDescription().setEnabled(false);
			chart.setNoDataText(context.getString(R.string.no_chart_data));
			chart.setNoDataTextColor(ContextCompat.getColor(context, android.R.color.black));
			chart.getXAxis().setDrawGridLines(false);
			chart.setExtraOffsets(8.0f, 16.0f, 8.0f, 8.0f);
			chart.getLegend().setEnabled(true);
			// -1 is the ARGB int 0xFFFFFFFF, white, also used for the axis text below.
			chart.getLegend().setTextColor(-1);
			chart.getLegend().setTextSize(16.0f);
			chart.getXAxis().setTextColor(-1);
			chart.getAxisLeft().setTextColor( -1);
			chart.setBackgroundResource(R.color.home_background_color);


			chart.getXAxis().setValueFormatter((value, iaxis) -> formatTime(xAxisValueOffset, value, iaxis));


			chart.getAxisLeft().setValueFormatter( (value, iaxis) -> formatValue(formatter, value, iaxis));

			// Only the left axis carries value labels.
			chart.getAxisRight().setEnabled(false);
			Iterable<Line> lines2 = lines;
			// Capacity is the size of lines, since a List is a Collection; 10 is only the fallback
			// for other iterables.
			ArrayList<ILineDataSet> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines2, 10));
			for  (Line it :lines2) {
				List entries;
				// Example: [(x=5,000,000, y=3)] becomes [(0, 0), (60,000, 3)] in a mutable copy;
				// copy keeps y, and the Line's own list stays unchanged.
				if (it.getEntries().size() == 1) {
					// a single point can't form a line: prepend an origin entry and move the point one minute on
					List param = CollectionsKt.toMutableList(it.getEntries());
					param.add(0, new Entry(0f, 0f));
					Entry moved = ((Entry) CollectionsKt.last(param)).copy();
					moved.setX(60000.0f);
					param.set(param.size() - 1, moved);
					entries = param;
				} else {
					entries = it.getEntries();
				}
				LineDataSet set2 = new LineDataSet(entries, it.getLabel());
				set2.setColor(it.getColor());
				set2.setLineWidth(1.5f);
				set2.setDrawCircleHole(false);
				set2.setDrawCircles(false);
				set2.disableDashedHighlightLine();
				set2.setValueTextColor(it.getValueTextColor());
				set2.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> emptyLabel(value, entry, dataSetIndex, viewPortHandler));

				arrayList.add(set2);
			}

			LineData data = new LineData(arrayList);
			chart.setData(data);
			// Reads the first Line's own list, not the padded copy, so a single-entry first line
			// gives a span of 0.
			chart.setVisibleXRangeMaximum(visibleRange(lines.get(0).getEntries(), xAxisValueOffset));
			chart.invalidate();
			// Scrolls the view to the x of the first line's last entry; an empty first list throws
			// here.
			chart.moveViewToX(((Entry) lines.get(0).getEntries().get(lines.get(0).getEntries().size() - 1)).getX());
			Dialog dialog = dialogBuilder.create();
			Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
			dialog.show();
		}

		public final void showLine(BaseActivity context, List<? extends Entry> entries, String label, long xAxisValueOffset, ValueFormatter formatter) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(entries, "entries");
			Intrinsics.checkNotNullParameter(label, "label");
			Intrinsics.checkNotNullParameter(formatter, "formatter");
			// Uses the accent colour for the line and -1, white, for value text.
			showChart(context, CollectionsKt.listOf(new Line(label, entries, ContextCompat.getColor(context, R.color.colorAccent), -1)), xAxisValueOffset, formatter);
		}
	}
}
