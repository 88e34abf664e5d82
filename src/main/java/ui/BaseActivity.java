/*
 * Base activity that lazily resolves a WidgetsManager and an Analytics instance from the Koin root
 * scope, and a PriceViewModel owned by the activity. Billing state and the purchase flow are
 * exposed through that view model. onCreate shows a toast when the billing-unavailable LiveData
 * reports code 3. onResume either finishes the screen for the widget check or sets up the view
 * model's connection. Through RealmActivity, the default realm is opened before the rest of
 * onCreate runs.
 */
package ui;

import app.analytics.Analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

import app.util.UiUtilsKt;

public abstract class BaseActivity extends RealmActivity {

    private final Lazy widgetsManager;
    private final Lazy viewModel;
    private final Lazy billingRepository;

    public BaseActivity() {
        // The Koin lookups use SYNCHRONIZED lazies; the view model lazy uses NONE, which takes no
        // lock and so expects access from one thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        widgetsManager = LazyKt.lazy(mode,
                () -> ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WidgetsManager.class), null, null));
        // The activity serves as both the ViewModelStore owner and the saved-state registry owner,
        // so the view model is scoped to this activity.
        Function0<ViewModelOwner> ownerProducer = () -> ViewModelOwner.Companion.from(this, this);
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> ActivityExtKt.getViewModel(this, null, null, ownerProducer, Reflection.getOrCreateKotlinClass(PriceViewModel.class), null));
        // This lazy resolves Analytics, and getAnalytics returns it.
        billingRepository = LazyKt.lazy(mode,
                () -> ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }

    private final PriceViewModel getViewModel() {
        return (PriceViewModel) viewModel.getValue();
    }

    private final WidgetsManager getWidgetsManager() {
        return (WidgetsManager) widgetsManager.getValue();
    }

    public final LiveData<Boolean> getConnected() {
        return getViewModel().getConnected();
    }

    public final Analytics getAnalytics() {
        return (Analytics) billingRepository.getValue();
    }

    public final LiveData<List<Purchase>> getPurchases() {
        return getViewModel().getPurchases();
    }

    /**
     * Scans the list's current value and returns the first entry whose SKU equals sku; it returns
     * null when the value is not set yet or nothing matches.
     */
    public final SkuDetails findSkuDetails(String sku) {
        List<SkuDetails> detailsList = (List<SkuDetails>) getViewModel().getSkuDetailsList().getValue();
        if (detailsList == null) {
            return null;
        }
        for (SkuDetails details : detailsList) {
            // Objects.equals makes a null sku match details whose getSku() is null.
            if (Objects.equals(details.getSku(), sku)) {
                return details;
            }
        }
        return null;
    }

    public final LiveData<List<SkuDetails>> getSkuDetailsList() {
        return getViewModel().getSkuDetailsList();
    }

    public final void startPurchaseFlow() {
        getViewModel().startPurchaseFlow(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing with the activity as owner ties the observer to its lifecycle, so LiveData
        // removes it when the activity is destroyed.
        getViewModel().getBillingUnavailable().observe(this, (Integer responseCode) -> {
            // 3 is the billing response code for "billing unavailable"
            if (responseCode != null && responseCode == 3) {
                String message = getString(R.string.billing_is_not_available);
                UiUtilsKt.showToast$default(this, message, 0, 2, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Instances of ExemptBaseActivity skip this check. When the widgets manager reports the
        // activity alive, the screen finishes and returns before setupConnection.
        if (!(this instanceof ExemptBaseActivity) && getWidgetsManager().isActivityAlive()) {
            finish();
            Log.e("BaseActivity", "Close screen, because of widget fix.");
            return;
        }
        // Runs on every resume that passes the check above, not just the first.
        getViewModel().setupConnection();
    }
}
