/*
 * View holder for the release-notes card on the home list. bindChanges fills the card's title from
 * a format resource with a fixed version string, appends up to three dash-prefixed rows and an
 * ellipsis row when there are more, and wires the whole card to report the full list to a
 * listener. showFullChangelog opens the release info dialog through its companion, given the
 * hosting activity's support fragment manager.
 */
package home.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUtilsKt;

import com.selrotor.miningpoolmonitor.R;

import dialogs.ReleaseInfoDialogFragment;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressLint("SetTextI18n")
public final class ChangeLogViewHolder extends RecyclerView.ViewHolder {

    public ChangeLogViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * On any later call for the same item view, the early return leaves the title, rows and click
     * listener exactly as the first call set them.
     */
    public final void bindChanges(List<String> changes, final ChangeLogClickListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
        if (((LinearLayout) itemView.findViewById(R.id.croppedChangeLog)).getChildCount() > 0) {
            return;
        }
        Context context = itemView.getContext();
        TextView titleView = (TextView) itemView.findViewById(R.id.releaseTitle);
        String stringResource = context.getString(R.string.release_v_s_what_s_new);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stringResource, "context.getString(R.string.release_v_s_what_s_new)");
        // The fixed version string is the only argument substituted into the localized title
        // format.
        String format = String.format(stringResource, Arrays.copyOf(new Object[]{"3.8.0"}, 1));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        titleView.setText(format);

        // Only the first three changes are shown in the card
        int i = 0;
        for (Object obj : changes) {
            int nextIndex = i + 1;
            // The index is checked so an int overflow in the counter fails loudly instead of going
            // negative.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String change = (String) obj;
            // For four changes, indices 0 to 2 add rows "- a", "- b", "- c" and the fourth is
            // skipped, then the size check below adds one ellipsis row. For exactly three changes
            // no ellipsis row is added.
            if (i < 3) {
                LinearLayout croppedChangeLog = (LinearLayout) itemView.findViewById(R.id.croppedChangeLog);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(croppedChangeLog, "itemView.croppedChangeLog");
                // Each row is inflated against the container and then appended, so rows appear in
                // list order.
                View itemLayoutContainer = UiUtilsKt.inflateLayout(croppedChangeLog, R.layout.home_list_item_release_log_text_field_layout);
                ((LinearLayout) itemView.findViewById(R.id.croppedChangeLog)).addView(itemLayoutContainer);
                ((TextView) itemLayoutContainer.findViewById(R.id.releaseLogText)).setText(kotlin.jvm.internal.Intrinsics.stringPlus("- ", change));
            }
            i = nextIndex;
        }
        // An ellipsis row in 18 sp text is added whenever there are more than three changes.
        if (changes.size() > 3) {
            LinearLayout croppedChangeLog = (LinearLayout) itemView.findViewById(R.id.croppedChangeLog);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(croppedChangeLog, "itemView.croppedChangeLog");
            View itemLayoutContainer = UiUtilsKt.inflateLayout(croppedChangeLog, R.layout.home_list_item_release_log_text_field_layout);
            ((LinearLayout) itemView.findViewById(R.id.croppedChangeLog)).addView(itemLayoutContainer);
            ((TextView) itemLayoutContainer.findViewById(R.id.releaseLogText)).setText("  ...");
            ((TextView) itemLayoutContainer.findViewById(R.id.releaseLogText)).setTextSize(18.0f);
        }
        // The click hands over the whole list, not only the three visible rows. With a null
        // listener the click does nothing.
        itemView.findViewById(R.id.releaseContainer).setOnClickListener(v -> {
            if ((listener != null)) {
                listener.onChangesClicked(changes);
            }
        });
    }

    @SuppressLint("InflateParams")
    public void showFullChangelog(FragmentActivity activity, List<String> changeLog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeLog, "changeLog");
        // Nothing is opened while the activity is finishing or when the list is empty.
        if (!activity.isFinishing()) {
            if (!changeLog.isEmpty()) {
                ReleaseInfoDialogFragment.Companion companion = ReleaseInfoDialogFragment.Companion;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
                companion.newInstance(fragmentManager, changeLog);
            }
        }
    }

    /**
     * Receives the complete change list when the release card is tapped.
     */
    public interface ChangeLogClickListener {
        void onChangesClicked(List<String> changes);
    }
}
