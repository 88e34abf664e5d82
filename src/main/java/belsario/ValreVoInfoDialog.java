/*
 * Shows one promoted pool, found by the id in the dialog's arguments, and logs analytics when the
 * dialog opens and when either button is clicked. Companion.show stores the id in the arguments
 * and shows the dialog through the delegate's fragment manager, and onCreate inflates the layout
 * and hands it to setDialogView. setupView looks the pool up through the lazily injected
 * ApiClient, fills in the name, the url and a two-column details grid, and wires the open-url and
 * configure buttons, whose handlers share one analytics bundle. Configure maps the id to a coin
 * and passes its coin id to a parent fragment that implements ValreVoClickDelegate.
 */
package belsario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import api.ApiClient;
import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.home.DetailsAdapter;
import app.util.UiUtilsKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import base.BaseDialogFragment;

public final class ValreVoInfoDialog extends BaseDialogFragment {
    public static final Companion companion = new Companion(null);
    private final Lazy analytics;
    private final Lazy poolRepository;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both arguments must be non-null. The id is stored under the key "id", which setupView
         * reads back, and the dialog is shown with the tag ValreVoInfoDialog.
         */
        public final ValreVoInfoDialog show(ValreVoClickDelegate valreVoClickDelegate, String str) {
            Intrinsics.checkNotNullParameter(valreVoClickDelegate, "valreVoClickDelegate");
            Intrinsics.checkNotNullParameter(str, "id");
            ValreVoInfoDialog valreVoInfoDialog = new ValreVoInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("id", str);
            valreVoInfoDialog.setArguments(bundle);
            valreVoInfoDialog.show(valreVoClickDelegate.getHostFragmentManager(), "ValreVoInfoDialog");
            return valreVoInfoDialog;
        }
    }

    /**
     * show uses getHostFragmentManager, but onConfigureWallet is called only on the dialog's
     * parent fragment, and only when that parent implements this interface.
     */
    public interface ValreVoClickDelegate {
        FragmentManager getHostFragmentManager();

        void onConfigureWallet(String str);
    }

    /**
     * Neither dependency is resolved until first use. SYNCHRONIZED makes concurrent first reads
     * share a single resolved instance.
     */
    public ValreVoInfoDialog() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.analytics = LazyKt.lazy(mode, new AnalyticsFactory(this, null, null));
        this.poolRepository = LazyKt.lazy(mode, new PoolRepositoryFactory(this, null, null));
    }

    /**
     * The dialog is dismissed first, so an id unknown to CoinRegistry still closes it, but nothing
     * is logged and no one is notified.
     */
    private static final void onConfigureClicked(ValreVoInfoDialog this$0, String id, Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        this$0.dismiss();
        WalletCoin coin = CoinRegistry.INSTANCE.findById(id);
        if (coin == null) {
            return;
        }
        this$0.getAnalytics().logEvent("promoted_pool_configure", bundle);
        Fragment parentFragment = this$0.getParentFragment();
        ValreVoClickDelegate valreVoClickDelegate = null;
        // Only a parent fragment implementing ValreVoClickDelegate gets the wallet request;
        // any other parent means the click goes no further.
        if (parentFragment instanceof ValreVoClickDelegate) {
            valreVoClickDelegate = (ValreVoClickDelegate) parentFragment;
        }
        if (valreVoClickDelegate == null) {
            return;
        }
        valreVoClickDelegate.onConfigureWallet(coin.getCoinId());
    }

    /**
     * The event is logged before the context check, so a click after the dialog has lost its
     * context is still recorded but opens nothing. A null url is passed on as an empty string.
     */
    private static final void onOpenUrlClicked(ValreVoInfoDialog this$0, Bundle bundle, ValreVo valreVo, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        this$0.getAnalytics().logEvent("promoted_pool_open_url", bundle);
        Context context = this$0.getContext();
        if (context == null) {
            return;
        }
        String url = valreVo.getUrl();
        if (url == null) {
            url = "";
        }
        UiUtilsKt.openInBrowser(context, url);
    }

    private final Analytics getAnalytics() {
        return (Analytics) this.analytics.getValue();
    }

    private final ApiClient getPoolRepository() {
        return (ApiClient) this.poolRepository.getValue();
    }

    @Override
    public void setupView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A missing arguments bundle or a missing id leaves the id empty, and that empty id is
        // still looked up.
        Bundle args = getArguments();
        String str = "";
        if (args != null) {
            String string = args.getString("id");
            if (string != null) {
                str = string;
            }
        }
        final ValreVo pool = getPoolRepository().getValreVo(str);
        // An unknown id logs an error and closes the dialog before any view is bound or any event
        // is logged.
        if (pool == null) {
            Log.e("ValreVoInfoDialog", Intrinsics.stringPlus("Close dialog. Reason: promoted pool is null. Id: ", str));
            dismiss();
            return;
        }
        // This bundle is logged here and reused unchanged by both button handlers, so all three
        // events carry the same name and poolProviderId.
        final Bundle bundle = new Bundle();
        bundle.putString("name", pool.getName());
        bundle.putString("poolProviderId", pool.getPoolProviderId());
        getAnalytics().logEvent("promoted_pool_clicked", bundle);
        // Each lookup result is cast and used without a null check, so the inflated view must
        // contain every id used below.
        View nameRoot = getView();
        View view2 = null;
        ((TextView) (nameRoot == null ? null : nameRoot.findViewById(R.id.poolNameText))).setText(pool.getName());
        View urlRoot = getView();
        ((TextView) (urlRoot == null ? null : urlRoot.findViewById(R.id.poolUrlText))).setText(pool.getUrl());
        View detailsRoot = getView();
        RecyclerView recyclerView = (RecyclerView) (detailsRoot == null ? null : detailsRoot.findViewById(R.id.poolDetailsList));
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Context context2 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        recyclerView.setAdapter(new DetailsAdapter(context, pool.getDetailsAsMap(context2)));
        // A span count of 2 lays the detail entries out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        View openUrlRoot = getView();
        View findViewById = openUrlRoot == null ? null : openUrlRoot.findViewById(R.id.openUrlButton);
        // The configure handler receives the raw id rather than the pool, and resolves the coin
        // from it at click time.
        final String str2 = str;
        ((LinearLayout) findViewById).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                ValreVoInfoDialog.onOpenUrlClicked(ValreVoInfoDialog.this, bundle, pool, view3);
            }
        });
        View configureRoot = getView();
        if (configureRoot != null) {
            view2 = configureRoot.findViewById(R.id.configureButton);
        }
        ((LinearLayout) view2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                ValreVoInfoDialog.onConfigureClicked(ValreVoInfoDialog.this, str2, bundle, view3);
            }
        });
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent, which is what the InflateParams suppression
        // covers, and then passed to setDialogView.
        setDialogView(LayoutInflater.from(getContext()).inflate(R.layout.promoted_pool_info_dialog, null, false));
    }
}
