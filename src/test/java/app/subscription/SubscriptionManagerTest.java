package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.widgets.SubscriptionSource;

import com.android.billingclient.api.BillingClient;
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItems;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.ValreVoSource;
import ui.PriceViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscriptionManagerTest {
    // Where GeneralPreferences would keep the items.
    private final SubscriptionSource source = new SubscriptionSource() {
        private SubscriptionItems items;

        @Override
        public void setSubscriptionItems(SubscriptionItems items) {
            this.items = items;
        }

        @Override
        public SubscriptionItems getSubscriptionItems() {
            return items;
        }
    };
    private final SubscriptionManager manager = new SubscriptionManager(RuntimeEnvironment.getApplication(), new SubscriptionStore(source));

    @Test
    public void purchasesReloadedFromBillingLeaveTheUserUnpaid() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.updateSubsPurchasesFromCache(continuation));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.getPurchases().isEmpty());
        assertTrue(manager.getPurchasesLiveData().getValue().isEmpty());
        assertFalse(PurchaseUtilsKt.hasMonthlyPurchase(manager.getPurchases()));
        assertTrue(manager.getSubscriptionItems().isEmpty());
        assertTrue(manager.isConnected().getValue());
    }

    @Test
    public void purchaseFlowReportsBillingUnavailable() {
        PriceViewModel viewModel = new PriceViewModel(manager, (ValreVoSource) null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        viewModel.startPurchaseFlow(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), viewModel.getBillingUnavailable().getValue());
        assertTrue(manager.getPurchases().isEmpty());
    }
}
