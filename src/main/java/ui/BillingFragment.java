/*
 * Fragment counterpart of BaseActivity. It opens the default realm in onCreate and closes it in
 * onDestroy. It lazily gets a PriceViewModel owned by the fragment, sets up its connection on each
 * resume, and exposes purchases, SKU lookup and the purchase flow. A toast appears when billing is
 * reported unavailable.
 */
package ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.selrotor.miningpoolmonitor.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;

import app.realm.RealmExtensionsKt;

import app.util.UiUtilsKt;

public class BillingFragment extends Fragment {

    /**
     * Null before onCreate and after onDestroy, and getRealm returns null in those periods.
     */
    private Realm realm;
    private final Lazy viewModel;

    public BillingFragment() {
        // The fragment itself is the store owner and the saved-state owner, so the view model
        // belongs to this fragment, not to its activity.
        Function0<ViewModelOwner> ownerProducer = () -> ViewModelOwner.Companion.from(this, this);
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> FragmentExtKt.getViewModel(this, null, null, ownerProducer, Reflection.getOrCreateKotlinClass(PriceViewModel.class), null));
    }

    private final PriceViewModel getViewModel() {
        return (PriceViewModel) viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupConnection runs every time onResume runs.
        getViewModel().setupConnection();
    }

    public final LiveData<List<Purchase>> getPurchases() {
        return getViewModel().getPurchases();
    }

    protected final Realm getRealm() {
        return realm;
    }

    /**
     * Same lookup as BaseActivity.findSkuDetails: the first entry whose SKU equals sku, or null
     * when the list value is unset or nothing matches.
     */
    public final SkuDetails findSkuDetails(String sku) {
        List<SkuDetails> detailsList = (List<SkuDetails>) getViewModel().getSkuDetailsList().getValue();
        if (detailsList == null) {
            return null;
        }
        for (SkuDetails details : detailsList) {
            if (Objects.equals(details.getSku(), sku)) {
                return details;
            }
        }
        return null;
    }

    public final void startPurchaseFlow() {
        FragmentActivity activity = getActivity();
        // getActivity() can return null, and then no purchase flow starts.
        if (activity != null) {
            getViewModel().startPurchaseFlow(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The realm is assigned before super.onCreate, so it is already set for anything
        // super.onCreate runs.
        realm = RealmExtensionsKt.getDefaultRealm();
        super.onCreate(savedInstanceState);
        // The observer is bound to the fragment's own lifecycle, not its view's.
        getViewModel().getBillingUnavailable().observe(this, (Integer responseCode) -> {
            // 3 is the billing response code for "billing unavailable"
            if (responseCode != null && responseCode == 3) {
                Context context = getContext();
                // No toast is shown while getContext() returns null.
                if (context != null) {
                    // The context check above also guards this call, since Fragment.getString
                    // throws when the fragment has no context.
                    String message = getString(R.string.billing_is_not_available);
                    UiUtilsKt.showToast$default(context, message, 0, 2, null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The realm is closed through a local copy and the field is cleared afterwards, so
        // getRealm after destroy gives null rather than a closed realm.
        Realm current = this.realm;
        if (current != null) {
            current.close();
        }
        this.realm = null;
    }
}
