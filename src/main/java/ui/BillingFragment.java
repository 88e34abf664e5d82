package ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.selrotor.miningpoolmonitor.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.realm.z_2;

import java.util.List;
import java.util.Objects;

import ok.l_2;

import app.realm.RealmExtensionsKt;

import app.util.UiUtilsKt;

public class BillingFragment extends Fragment {

    private z_2 realm;
    private final ok.g_2 viewModel;

    public BillingFragment() {
        // Both the owner producer and the view model use this fragment.
        zk.a_2<vl.a_2> ownerProducer = () -> vl.a_2.c.a(this, this);
        viewModel = ok.i_2.a(l_2.NONE,
                () -> xl.b_2.a(this, null, null, ownerProducer, al.t_2.b(PriceViewModel.class), null));
    }

    private final PriceViewModel getViewModel() {
        return (PriceViewModel) viewModel.getValue();
    }

    @Override
    public void E1() {
        super.E1();
        // setupConnection runs every time E1 runs.
        getViewModel().setupConnection();
    }

    public final LiveData<List<Purchase>> getPurchases() {
        return getViewModel().getPurchases();
    }

    protected final z_2 getRealm() {
        return realm;
    }

    public final SkuDetails findSkuDetails(String sku) {
        List<SkuDetails> detailsList = (List<SkuDetails>) getViewModel().getSkuDetailsList().e();
        if (detailsList == null) {
            return null;
        }
        for (SkuDetails details : detailsList) {
            if (Objects.equals(details.c(), sku)) {
                return details;
            }
        }
        return null;
    }

    public final void startPurchaseFlow() {
        androidx.fragment.app.e_2 activity = d0();
        // d0() can return null, and then no purchase flow starts.
        if (activity != null) {
            getViewModel().startPurchaseFlow(activity);
        }
    }

    @Override
    public void j1(Bundle savedInstanceState) {
        // The realm is assigned before super.j1, so it is already set for anything super.j1 runs.
        realm = RealmExtensionsKt.getDefaultRealm();
        super.j1(savedInstanceState);
        // This fragment is the observer owner, so the callback follows its lifecycle.
        getViewModel().getBillingUnavailable().h(this, (Integer responseCode) -> {
            // 3 is the billing response code for "billing unavailable"
            if (responseCode != null && responseCode == 3) {
                Context context = k0();
                // No toast is shown while k0() returns null.
                if (context != null) {
                    String message = K0(R.string.billing_is_not_available);
                    UiUtilsKt.toasty$default(context, message, 0, 2, null);
                }
            }
        });
    }

    @Override
    public void o1() {
        super.o1();
        // The null check and reset make repeated calls harmless. getRealm() returns null
        // afterwards.
        z_2 current = this.realm;
        if (current != null) {
            current.close();
        }
        this.realm = null;
    }
}
