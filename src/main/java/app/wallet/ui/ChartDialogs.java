package app.wallet.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.activity.BaseActivity;

import com.selrotor.miningpoolmonitor.R;
import com.github.mikephil.charting.charts.LineChart;

import ie.AxisBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import je.Entry;
import app.wallet.ui.LineData;
import chart.dataset.LineDataSet;

import chart.dataset.ILineDataSet;

import kotlin.collections.CollectionsKt;

import re.ViewPortHandler;

/**
 * Chart dialogs share the one dialog builder and a single HH:mm formatter.
 */
public final class ChartDialogs {
	public static final ChartDialogBuilder dialog = new ChartDialogBuilder(null);
	/**
	 * Times are shown as 24-hour hours and minutes in the device's default locale.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	public static final SimpleDateFormat getTimeFormat() {
		return timeFormat;
	}


	public interface ValueFormatter {
		String format2(double value);
	}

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
		 * Returns the x span that fits in the view: from the newest entry more than 24 h (86400000
		 * ms) old up to the last entry. If no entry is that old, it spans the whole list. The list
		 * must not be empty.
		 */
		private final float visibleRange(List<? extends Entry> points, long xAxisValueOffset) {
			// latest entry that is older than one day
			ListIterator<? extends Entry> iterator = points.listIterator(points.size());
			Entry dayAgo = null;
			while (iterator.hasPrevious()) {
				Entry entry = iterator.previous();
				// An entry's x plus xAxisValueOffset is its epoch time in ms. With offset 1000000
				// and x 5000, the entry is at 1005000.
				if (xAxisValueOffset + entry.f() < System.currentTimeMillis() - 86400000L) {
					dayAgo = entry;
					break;
				}
			}
			if (dayAgo == null) {
				return ((Entry) CollectionsKt.last(points)).f() - ((Entry) CollectionsKt.first(points)).f();
			}
			return ((Entry) CollectionsKt.last(points)).f() - dayAgo.f();
		}

		private static final String formatTime(long $xAxisValueOffset, float value, AxisBase axis) {
			// The float x is truncated to whole milliseconds before the offset is added back.
			return getTimeFormat().format(new Date(((long) value) + $xAxisValueOffset));
		}

		private static final String formatValue(ValueFormatter $formatter, float value, AxisBase axis) {
			Intrinsics.checkNotNullParameter($formatter, "$formatter");
			return $formatter.format2((double) value);
		}

		/**
		 * Value labels for every point render as an empty string.
		 */
		private static final String emptyLabel(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
			return "";
		}

		/**
		 * Builds one data set per Line and shows them in a dialog. Only the first line's entries
		 * set the visible range and the x passed to Q. So lines and that first entry list must
		 * both be non-empty, or the get calls throw.
		 */
		public final void showChart(BaseActivity context, List<Line> lines, long xAxisValueOffset, ValueFormatter formatter) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(lines, "lines");
			Intrinsics.checkNotNullParameter(formatter, "formatter");
			View view = LayoutInflater.from(context).inflate(R.layout.stats_chart_layout, null, false);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.n(view);

			View view2 = view.findViewById(R.id.chart);
			Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.chart)");
			LineChart chart = (LineChart) view2;

			chart.getDescription().g(false);
			chart.setNoDataText(context.getString(R.string.no_chart_data));
			chart.setNoDataTextColor(ContextCompat.c(context, android.R.color.black));
			chart.getXAxis().D(false);
			chart.u(8.0f, 16.0f, 8.0f, 8.0f);
			chart.getLegend().g(true);
			chart.getLegend().h(-1);
			chart.getLegend().i(16.0f);
			chart.getXAxis().h(-1);
			chart.getAxisLeft().h( -1);
			chart.setBackgroundResource(R.color.home_background_color);


			chart.getXAxis().G((value, iaxis) -> formatTime(xAxisValueOffset, value, iaxis));


			chart.getAxisLeft().G( (value, iaxis) -> formatValue(formatter, value, iaxis));

			chart.getAxisRight().g(false);
			Iterable<Line> lines2 = lines;
			ArrayList<ILineDataSet> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lines2, 10));
			for  (Line it :lines2) {
				List entries;
				// This applies to every line, but only a line with exactly one entry is altered.
				// Lines with zero or several entries are passed through as they are.
				if (it.getEntries().size() == 1) {
					// a single point can't form a line: prepend an origin entry and move the point one minute on
					List param = CollectionsKt.toMutableList(it.getEntries());
					param.add(0, new Entry(0f, 0f));
					((Entry) CollectionsKt.last(param)).g(60000.0f);
					entries = param;
				} else {
					entries = it.getEntries();
				}
				LineDataSet set2 = new LineDataSet(entries, it.getLabel());
				set2.l0(it.getColor());
				set2.u0(1.5f);
				set2.v0(false);
				set2.w0(false);
				set2.t0();
				set2.m0(it.getValueTextColor());
				set2.c((value, entry, dataSetIndex, viewPortHandler) -> emptyLabel(value, entry, dataSetIndex, viewPortHandler));

				arrayList.add(set2);
			}

			LineData data = new LineData(arrayList);
			chart.setData(data);
			// This must run after setData, since the range is applied to the data just set.
			chart.setVisibleXRangeMaximum(visibleRange(lines.get(0).getEntries(), xAxisValueOffset));
			chart.invalidate();
			chart.Q(((Entry) lines.get(0).getEntries().get(lines.get(0).getEntries().size() - 1)).f());
			Dialog dialog = dialogBuilder.a();
			Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");
			dialog.show();
		}

		/**
		 * This wraps a single entry list as one Line in colorAccent with value text colour -1.
		 */
		public final void showLine(BaseActivity context, List<? extends Entry> entries, String label, long xAxisValueOffset, ValueFormatter formatter) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(entries, "entries");
			Intrinsics.checkNotNullParameter(label, "label");
			Intrinsics.checkNotNullParameter(formatter, "formatter");
			showChart(context, CollectionsKt.listOf(new Line(label, entries, ContextCompat.c(context, R.color.colorAccent), -1)), xAxisValueOffset, formatter);
		}
	}
}
