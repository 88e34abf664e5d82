/*
 * Lets the user pick a wallet for a newly placed home-screen widget, with a rewarded video
 * standing in for a subscription. onCreate reads the widget id, subscribes to three LiveData
 * streams of WidgetWalletViewModel and asks it to load wallets. A wallet click goes to the view
 * model, which either completes the widget at once for monthly subscribers or emits a selection
 * that opens a confirm dialog. Confirming shows the ad, and its reward callback completes the
 * widget; the widget-added event then returns RESULT_OK with the id and finishes. The ad object is
 * kept so the lifecycle callbacks can pause, resume and destroy it.
 */
package app.widget.configure;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SingleEvent;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import dialogs.ConfirmDialog;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import ui.ExemptBaseActivity;

import wallet.list.WalletListAdapter;

public abstract class AbstractWidgetConfigureActivity extends ExemptBaseActivity
        implements WalletListAdapter.WalletClickListener, ConfirmDialog.Listener {

    /**
     * Stays 0 when the launching intent has no extras; because
     * AppWidgetManager.INVALID_APPWIDGET_ID is 0, onCreate then finishes.
     */
    private int appWidgetId;
    /**
     * Set only in onDialogResult and cleared in onDestroy; null until the user confirms the ad
     * dialog.
     */
    private RewardedVideoAd rewardedAd;
    /**
     * Fixed by the subclass constructor and passed to the view model with every wallet choice and
     * completion.
     */
    private final WidgetsManager.WidgetType widgetType;
    private final Lazy viewModel$delegate;

    static {
        new Companion(null);
    }

    public AbstractWidgetConfigureActivity(WidgetsManager.WidgetType widgetType) {
        this.widgetType = widgetType;
        // The view model is created on the first getViewModel call with no synchronisation, so it
        // must be reached from the main thread. onCreate makes that first call before any observer
        // is set.
        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ViewModelLazy(this, null, null, new AdsProviderLazy(this), null));
    }

    public final static class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final WidgetWalletViewModel getViewModel() {
        return (WidgetWalletViewModel) viewModel$delegate.getValue();
    }

    /**
     * Resolves WidgetWalletViewModel through Koin, forwarding the qualifier, parameters, owner and
     * extras it was built with; the constructor passes null for all of these except the owner.
     */
    public static final class ViewModelLazy extends Lambda<ViewModel> implements Function0<ViewModel> {
        final ComponentActivity activity;
        final Qualifier qualifier;
        final Function0 parameters;
        final Function0 owner;
        final Function0 extras;


        public ViewModelLazy(ComponentActivity componentActivity, Qualifier qualifier, Function0 function0, Function0 function02, Function0 function03) {
            super(0);
            this.activity = componentActivity;
            this.qualifier = qualifier;
            this.parameters = function0;
            this.owner = function02;
            this.extras = function03;
        }

        @Override
        public final ViewModel invoke() {
            ComponentActivity componentActivity = this.activity;
            Qualifier qualifier = this.qualifier;
            Function0 function0 = this.parameters;
            Function0 ownerFunction = this.owner;
            Function0 function02 = this.extras;
            return ActivityExtKt.getViewModel(componentActivity, qualifier, function0, ownerFunction, Reflection.getOrCreateKotlinClass(WidgetWalletViewModel.class), function02);
        }
    }

    /**
     * Supplies the view model owner, passing the same activity as both arguments so the view model
     * is tied to this activity.
     */
    public static final class AdsProviderLazy extends Lambda<ViewModelOwner> implements Function0<ViewModelOwner> {
        final ComponentActivity activity;

        public AdsProviderLazy(ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public final ViewModelOwner invoke() {
            ViewModelOwner.Companion companion = ViewModelOwner.Companion;
            ComponentActivity componentActivity = this.activity;
            return companion.from(componentActivity, componentActivity);
        }
    }

    /**
     * Runs when the rewarded video grants its reward; it carries the dialog bundle so that the
     * chosen wallet id survives the round trip through the dialog and the ad.
     */
    static final class SaveWalletAction extends Lambda<Unit> implements Function0<Unit> {

        final AbstractWidgetConfigureActivity activity;
        final Bundle bundle;

        SaveWalletAction(Bundle bundle, AbstractWidgetConfigureActivity abstractWidgetConfigureActivity) {
            super(0);
            this.bundle = bundle;
            this.activity = abstractWidgetConfigureActivity;
        }

        @Override
        public Unit invoke() {
            save();
            return Unit.INSTANCE;
        }

        public final void save() {
            Bundle bundle = this.bundle;
            // A null bundle or a missing walletId key leaves the widget uncompleted, and the
            // activity then stays open.
            String string = bundle == null ? null : bundle.getString("walletId");
            if (string != null) {
                // Goes through the static accessors because these members are private to the outer
                // class.
                AbstractWidgetConfigureActivity.getViewModelOf(this.activity).completeWidget(AbstractWidgetConfigureActivity.getAppWidgetId(this.activity), AbstractWidgetConfigureActivity.getWidgetTypeOf(this.activity), string);
            }
        }
    }

    private final void onWalletsLoaded(List<Wallet> list) {
        // Treats a null list as empty so the list and title still appear in place of the progress
        // bar.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        showWallets(list);
        setContentVisible(true);
    }

    private final void onWidgetIdSelected(SingleEvent<Integer> singleEvent) {
        // Only a non-null id ends the flow; the extra uses the key of
        // AppWidgetManager.EXTRA_APPWIDGET_ID, which the widget host expects.
        Integer contentIfNotHandled = singleEvent.getContentIfNotHandled();
        if (contentIfNotHandled != null) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", contentIfNotHandled.intValue());
            // RESULT_OK replaces the RESULT_CANCELED set in onCreate, so the host keeps the
            // widget.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private final void showAddWidgetDialog(SingleEvent<Wallet> singleEvent) {
        Wallet wallet = singleEvent.getContentIfNotHandled();
        if (wallet != null) {
            Bundle bundle = new Bundle();
            // This bundle travels through ConfirmDialog into onDialogResult and on to SaveWalletAction,
            // which reads this key.
            bundle.putString("walletId", wallet.getId());
            ConfirmDialog.Companion companion = ConfirmDialog.Companion;
            AbstractWidgetConfigureActivity activity = this;
            String string = getString(R.string.view_ads_to_add_a_widget);
            companion.show(activity, string, getString(R.string.ok_action), getString(R.string.cancel_action), bundle);
        }
    }

    private final void showWallets(List<Wallet> list) {
        // Builds a new adapter on every delivery, with this activity as the listener that receives
        // onWalletClick.
        WalletListAdapter walletListAdapter = new WalletListAdapter(this, list, this);
        ((RecyclerView) findViewById(R.id.walletList)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.walletList)).setAdapter(walletListAdapter);
    }

    /**
     * The progress bar always takes the opposite state of the list and title.
     */
    private final void setContentVisible(boolean visible) {
        ((RecyclerView) findViewById(R.id.walletList)).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.walletListTitle)).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((ProgressBar) findViewById(R.id.progressBar)).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Declining does nothing: the list stays visible and the result stays RESULT_CANCELED until
     * another wallet is chosen.
     */
    @Override
    public void onDialogNegative(Bundle bundle) {
    }

    // Shows a rewarded video; the widget is completed once the reward is granted.
    @Override
    public void onDialogResult(Bundle bundle) {
        // Hides the list behind the progress bar while the ad loads; OnAdsClosed shows it again.
        setContentVisible(false);
        // Keeps the returned ad so onPause, onResume and onDestroy can forward to it; a second
        // confirm replaces the reference to the first ad.
        this.rewardedAd = getViewModel().loadRewardedAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new OnAdsClosed(), new SaveWalletAction(bundle, this));
    }

    /**
     * Restores the list when the ad is closed, so the screen is not left showing only the progress
     * bar.
     */
    final class OnAdsClosed extends Lambda<Unit> implements Function0<Unit> {
        OnAdsClosed() {
            super(0);
        }

        @Override
        public Unit invoke() {
            onClosed();
            return Unit.INSTANCE;
        }

        public final void onClosed() {
            AbstractWidgetConfigureActivity.setContentShown(AbstractWidgetConfigureActivity.this, true);
        }
    }

    @Override
    public void onWalletClick(Wallet wallet) {
        // The view model decides between completing the widget at once and emitting walletSelected
        // for the ad dialog.
        getViewModel().onWalletChosen(this.appWidgetId, this.widgetType, wallet);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle extras;
        super.onCreate(bundle);

        // Set before anything else so that leaving early, including the invalid-id return below,
        // tells the host to drop the widget.
        setResult(Activity.RESULT_CANCELED);
        // Registers the activity with WidgetsManager; onDestroy undoes this with clearActivity.
        getViewModel().setActivity(this);
        setContentView(R.layout.activity_wallet_info_widget_configure);

        Intent intent = getIntent();
        if (intent == null) {
            extras = null;
        } else {
            extras = intent.getExtras();
        }
        if (extras != null) {
            // A missing key yields INVALID_APPWIDGET_ID, so the check below also covers that case.
            this.appWidgetId = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.e("WidgetConfigureActivity", "INVALID_APPWIDGET_ID");
            finish();
            return;
        }
        final AbstractWidgetConfigureActivity abstractWidgetConfigureActivity = this;
        // Observers are bound to this activity's lifecycle and are registered before loadWallets
        // so the first list delivery is seen.
        getViewModel().getWallets().observe(this, list -> abstractWidgetConfigureActivity.onWalletsLoaded(list));
        getViewModel().getWidgetAdded().observe(this, singleEvent -> abstractWidgetConfigureActivity.onWidgetIdSelected(singleEvent));

        getViewModel().getWalletSelected().observe(this, singleEvent -> abstractWidgetConfigureActivity.showAddWidgetDialog(singleEvent));

        // Reads wallets only if the view model has none yet, so a recreated activity reuses the
        // list already loaded.
        getViewModel().loadWallets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("WidgetConfigureActivity", "onDestroy");
        // Frees the rewarded ad and clears the reference, then removes the activity from
        // WidgetsManager so it is not held after destruction.
        RewardedVideoAd rewardedVideoAd = this.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        this.rewardedAd = null;
        getViewModel().clearActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RewardedVideoAd rewardedVideoAd = this.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RewardedVideoAd rewardedVideoAd = this.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    /**
     * These static accessors give the nested lambda classes access to this activity's private
     * members.
     */
    public static final int getAppWidgetId(AbstractWidgetConfigureActivity appwidgetconfig) {
        return appwidgetconfig.appWidgetId;
    }

    public static final WidgetWalletViewModel getViewModelOf(AbstractWidgetConfigureActivity appwidgetconfig) {
        return appwidgetconfig.getViewModel();
    }

    public static final WidgetsManager.WidgetType getWidgetTypeOf(AbstractWidgetConfigureActivity appwidgetconfig) {
        return appwidgetconfig.widgetType;
    }

    public static final void setContentShown(AbstractWidgetConfigureActivity appwidgetconfig, boolean visible) {
        appwidgetconfig.setContentVisible(visible);
    }
}
