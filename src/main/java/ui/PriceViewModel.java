package ui;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import ads.ValreVoSource;
import app.subscription.SubscriptionManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Billing state of BaseActivity and BillingFragment: connection, purchases, SKU details and the
 * purchase flow of the monthly subscription.
 */
public final class PriceViewModel extends ViewModel {
    private final SubscriptionManager subscriptionManager;
    private final ValreVoSource valreVoSource;
    private final MutableLiveData<Integer> billingUnavailable = new MutableLiveData<>();

    public PriceViewModel(SubscriptionManager subscriptionManager, ValreVoSource valreVoSource) {
        this.subscriptionManager = subscriptionManager;
        this.valreVoSource = valreVoSource;
    }

    public final LiveData<Boolean> getConnected() {
        return subscriptionManager.isConnected();
    }

    public final LiveData<List<Purchase>> getPurchases() {
        return subscriptionManager.getPurchasesLiveData();
    }

    public final LiveData<List<SkuDetails>> getSkuDetailsList() {
        return subscriptionManager.getSkuDetailsLiveData();
    }

    /**
     * The billing response code of each purchase flow.
     */
    public final LiveData<Integer> getBillingUnavailable() {
        return billingUnavailable;
    }

    // Connects to billing and reloads the purchases
    public final void setupConnection() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> subscriptionManager.updateSubsPurchasesFromCache(continuation));
    }

    public final void startPurchaseFlow(Activity activity) {
        Deferred<Integer> code = BuildersKt.async(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> subscriptionManager.subscribe(activity, "subscription.general.month", continuation));
        code.invokeOnCompletion(cause -> {
            if (cause == null) {
                billingUnavailable.postValue(code.getCompleted());
            }
            return Unit.INSTANCE;
        });
    }
}
