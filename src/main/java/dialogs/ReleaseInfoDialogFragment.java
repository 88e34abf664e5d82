/*
 * Shows a dialog that lists release change lines. newInstance packs the given lines into the
 * arguments bundle under "changes" and shows the fragment. onCreate inflates the layout and hands
 * it to setDialogView, and onViewCreated reads the lines back and feeds them to a RecyclerView
 * through ChangeLogAdapter. The close button only dismisses the dialog. The bundle is the only
 * state passed from the factory to the view setup, so the "changes" key must match in both places.
 */
package dialogs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ChangeLogAdapter;
import base.BaseDialogFragment;

import com.selrotor.miningpoolmonitor.R;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseInfoDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Static target of the close button listener that onViewCreated sets; it only dismisses the
     * dialog.
     */
    private static final void onCloseClick(ReleaseInfoDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The lines are read from the arguments bundle here rather than kept in a field. A null
        // bundle or a missing "changes" key leaves list null.
        Bundle args = getArguments();
        List<String> list = null;
        if (args != null) {
            ArrayList<String> stringArrayList = args.getStringArrayList("changes");
            if (stringArrayList != null) {
                list = (List<String>)CollectionsKt.toList(stringArrayList);
            }
        }
        List<String> changes = list;
        // With no change log, the adapter gets the result of CollectionsKt.emptyList() instead of null.
        if (list == null) {
            changes = CollectionsKt.emptyList();
        }
        ((TextView) view.findViewById(R.id.versionText)).setText("v 3.8.0");
        ((RecyclerView) view.findViewById(R.id.changeLogList)).setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) view.findViewById(R.id.changeLogList)).setAdapter(new ChangeLogAdapter(changes));
        ((TextView) view.findViewById(R.id.closeButton)).setOnClickListener(clicked -> onCloseClick(this, clicked));
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent because the view goes to setDialogView instead of being
        // attached to a container; the SuppressLint annotation silences the lint warning about
        // that null root.
        setDialogView(LayoutInflater.from(getContext())
                .inflate(R.layout.change_log_list_layout, null, false));
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Creates, configures and immediately shows the dialog under the tag
         * "ReleaseInfoDialogFragment", then returns the shown fragment. The lines are added to a
         * new ArrayList because putStringArrayList takes that type. An empty changeLog gives an
         * empty list in the dialog.
         */
        public final ReleaseInfoDialogFragment newInstance(FragmentManager fragmentManager, List<String> changeLog) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(changeLog, "changeLog");
            ReleaseInfoDialogFragment fragment = new ReleaseInfoDialogFragment();
            Bundle bundle = new Bundle();
            ArrayList<String> changes = new ArrayList<>();
            changes.addAll(changeLog);
            bundle.putStringArrayList("changes", changes);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "ReleaseInfoDialogFragment");
            return fragment;
        }
    }
}
