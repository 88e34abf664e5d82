/*
 * Asks the user to confirm sending report requests for one wallet. newInstance stores the wallet
 * id, and the requests serialized to JSON with Gson, in the arguments bundle, then shows the
 * dialog through the delegate's fragment manager. onViewCreated wires three buttons. Confirm
 * rebuilds the id and the request list from the bundle and passes them, with the text typed in the
 * confirmation field, to the parent fragment. Cancel only dismisses, and FAQ dismisses and then
 * navigates to the FAQ destination. The keys "wallet_id" and "requests" must match between
 * newInstance and onSendClick.
 */
package dialogs;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseDialogFragment;
import app.carousel.FragmentNavKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.List;

public final class ReportConfirmationDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * A missing "wallet_id" becomes an empty string. A missing or unparseable "requests" value
     * ends up as the CollectionsKt.emptyList() fallback. The toast is shown whether or not a delegate was
     * found.
     */
    private static final void onSendClick(ReportConfirmationDialogFragment this$0, View $view, View view) {
        List<Request> requests;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($view, "$view");
        // Dismissing comes first. The arguments and the typed text are still read afterwards, from
        // this fragment and from the root view captured by the listener.
        this$0.dismiss();
        Bundle bundle = this$0.getArguments();
        String str = "";
        if (bundle != null) {
            String string = bundle.getString("wallet_id");
            if (string != null) {
                str = string;
            }
        }
        String walletId = str;
        Bundle bundle1 = this$0.getArguments();
        String requestsJson;
        if (bundle1 == null) {
            requestsJson = null;
        } else {
            requestsJson = bundle1.getString("requests");
        }
        String json = requestsJson;
        if (requestsJson != null) {
            Gson gson;
            Request[] parsed;
            try {
                gson = new Gson();
                parsed = gson.fromJson(json, Request[].class);
            } catch (Exception e) {
                // A parse failure is only printed, so bad data reaches the empty-list fallback
                // instead of crashing the click handler.
                e.printStackTrace();
                parsed = null;
            }
            Request[] requestArray = parsed;
            // A JSON null literal makes fromJson return null, and that also leads to the
            // empty-list fallback.
            requests = requestArray != null ? (List<Request>)ArraysKt.toList(requestArray) : null;
        } else {
            requests = null;
        }
        if (requests == null) {
            requests = CollectionsKt.emptyList();
        }
        List<Request> confirmedRequests = requests;
        Fragment target = this$0.getParentFragment();
        // The delegate is the fragment returned by getParentFragment(), and only if it implements
        // ClickDelegate; otherwise nothing is forwarded.
        ClickDelegate delegate = target instanceof ClickDelegate ? (ClickDelegate)target : null;
        if (delegate != null) {
            // The confirmation text comes from the root view captured in onViewCreated. If
            // getText() is null, String.valueOf produces the string "null".
            delegate.onRequestsConfirmed(walletId, String.valueOf(((TextInputEditText)$view.findViewById(R.id.confirmationInput)).getText()), confirmedRequests);
        }
        Toast.makeText(this$0.getContext(), this$0.getString(R.string.please_click_send_button), 1)
                .show();
    }

    private static final void onCancelClick(ReportConfirmationDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onFaqClick(ReportConfirmationDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        // Uses the wallets screen's FAQ action from WalletsFragmentDirections, with this dialog
        // passed as the fragment that navigates.
        FragmentNavKt.navigateSafely(WalletsFragmentDirections.Companion.actionToFaq(), this$0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) view.findViewById(R.id.confirmButton)).setOnClickListener(clicked -> onSendClick(this, view, clicked));
        ((TextView) view.findViewById(R.id.cancelButton)).setOnClickListener(clicked -> onCancelClick(this, clicked));
        ((TextView) view.findViewById(R.id.faqButton)).setOnClickListener(clicked -> onFaqClick(this, clicked));
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent because the view is handed to setDialogView and not attached
        // to a container.
        setDialogView(LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_report_send_confirmation_layout, null, false));
    }

    /**
     * Implemented by the fragment that opens the dialog. newInstance calls getFragmentManager to
     * show the dialog. onRequestsConfirmed receives the wallet id, the typed confirmation text and
     * the decoded requests, but only when the implementation is also the dialog's parent fragment,
     * since onSendClick finds it through getParentFragment().
     */
    public interface ClickDelegate {
        FragmentManager getFragmentManager();

        void onRequestsConfirmed(String walletId, String confirmationString, List<? extends Request> requests);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The requests are stored as a JSON string that onSendClick parses back as Request[]. For
         * example, an empty list is written as "[]" and is read back as an empty list.
         */
        public final ReportConfirmationDialogFragment newInstance(ClickDelegate clickDelegate, String id, List<? extends Request> list) {
            Intrinsics.checkNotNullParameter(clickDelegate, "clickDelegate");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(list, "list");
            ReportConfirmationDialogFragment fragment = new ReportConfirmationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("wallet_id", id);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
            bundle.putString("requests", json);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            // clickDelegate is used here only for its fragment manager. onSendClick finds the
            // delegate again through getParentFragment(), not through this reference.
            FragmentManager fragmentManager = clickDelegate.getFragmentManager();
            fragment.show(fragmentManager, "ReportConfirmationDialogFragment");
            return fragment;
        }
    }
}
