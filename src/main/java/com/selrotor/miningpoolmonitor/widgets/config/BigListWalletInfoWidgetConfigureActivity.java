/*
 * Configuration activity for a big-list wallet widget that either saves the widget at once or
 * first offers a rewarded ad. onCreate reads the widget id, then observes the view model's
 * ads-enabled event. handleAdsEnabled shows a confirm dialog when ads are on and saves straight
 * away when they are off. Confirming loads a rewarded ad whose callbacks either save or just
 * finish, and the ad is paused, resumed and destroyed with the activity. setActivity in onCreate
 * pairs with clearActivity in onDestroy.
 */
package com.selrotor.miningpoolmonitor.widgets.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import ui.ExemptBaseActivity;

import com.selrotor.miningpoolmonitor.widgets.WidgetsManager;

import dialogs.ConfirmDialog;

import app.util.SingleEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.widget.configure.WidgetConfigureViewModel;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

public final class BigListWalletInfoWidgetConfigureActivity extends ExemptBaseActivity implements ConfirmDialog.Listener {
    /**
     * Set only in onDialogResult and null until the user confirms, which is why each lifecycle
     * method checks it for null.
     */
    private RewardedVideoAd rewardedAd;
    /**
     * Starts at 0, the same value as AppWidgetManager.INVALID_APPWIDGET_ID, so a launch without
     * the extra is rejected in onCreate.
     */
    private int widgetId;
    /**
     * NONE mode takes no lock, so the view model must first be touched on the main thread, as
     * onCreate does.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewModelInitializer(this, null, null, new OwnerInitializer(this), null));

    // Supplies the view model owner for the given activity
    public static final class OwnerInitializer extends Lambda<org.koin.androidx.viewmodel.ViewModelOwner> implements Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
        final ComponentActivity activity;

        public OwnerInitializer(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final org.koin.androidx.viewmodel.ViewModelOwner invoke() {
            org.koin.androidx.viewmodel.ViewModelOwner.Companion companion = org.koin.androidx.viewmodel.ViewModelOwner.Companion;
            ComponentActivity activity = this.activity;
            // The same activity fills both owner arguments, so the view model lives in this
            // activity's own store.
            return companion.from(activity, activity);
        }
    }

    // Resolves the widget configuration view model on first access
    public static final class ViewModelInitializer extends Lambda implements Function0 {
        final ComponentActivity activity;
        final org.koin.core.qualifier.Qualifier qualifier;
        final Function0 stateProducer;
        final Function0 ownerProducer;
        final Function0 parameters;

        public ViewModelInitializer(ComponentActivity activity, org.koin.core.qualifier.Qualifier qualifier, Function0 stateProducer,
                Function0 ownerProducer, Function0 parameters) {
            super(0);
            this.activity = activity;
            this.qualifier = qualifier;
            this.stateProducer = stateProducer;
            this.ownerProducer = ownerProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            // Delegates to Koin's getViewModel, which reuses a WidgetConfigureViewModel already in
            // the owner's store instead of building a new one when the activity is recreated.
            return ActivityExtKt.getViewModel(this.activity, this.qualifier, this.stateProducer, this.ownerProducer,
                    Reflection.getOrCreateKotlinClass(WidgetConfigureViewModel.class), this.parameters);
        }
    }

    /**
     * Callback handed to loadRewardedAd; when invoked it saves the widget and finishes, then
     * returns Unit as Function0 requires.
     */
    public static final class SaveCallback extends Lambda implements Function0 {
        final BigListWalletInfoWidgetConfigureActivity activity;

        public SaveCallback(BigListWalletInfoWidgetConfigureActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void run() {
            this.activity.saveAndFinish();
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Callback handed to loadRewardedAd; when invoked it only finishes, so the RESULT_CANCELED set
     * in onCreate stands and the host drops the widget.
     */
    public static final class FinishCallback extends Lambda implements Function0 {
        final BigListWalletInfoWidgetConfigureActivity activity;

        public FinishCallback(BigListWalletInfoWidgetConfigureActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final void run() {
            this.activity.finish();
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    static {
        new Companion(null);
    }

    private final WidgetConfigureViewModel getViewModel() {
        return (WidgetConfigureViewModel) this.viewModelLazy.getValue();
    }

    // Asks the user to watch an ad when ads are enabled, otherwise adds the widget right away
    private static final void handleAdsEnabled(BigListWalletInfoWidgetConfigureActivity activity, SingleEvent event) {
        Boolean bool = (Boolean) event.getContentIfNotHandled();
        if (bool == null) {
            return;
        }
        // The dialog's answer comes back through this activity's ConfirmDialog.Listener methods:
        // onDialogResult loads the ad and onDialogNegative finishes.
        if (bool) {
            ConfirmDialog.Companion companion = ConfirmDialog.Companion;
            String string = activity.getString(com.selrotor.miningpoolmonitor.R.string.view_ads_to_add_a_widget);
            companion.show(activity, string,
                    activity.getString(com.selrotor.miningpoolmonitor.R.string.ok_action),
                    activity.getString(com.selrotor.miningpoolmonitor.R.string.cancel_action), null);
        } else {
            activity.saveAndFinish();
        }
    }

    public final void saveAndFinish() {
        getViewModel().addWidget(this.widgetId, WidgetsManager.WidgetType.BIG_LIST);
        Intent intent = new Intent();
        // "appWidgetId" is the key of AppWidgetManager.EXTRA_APPWIDGET_ID, and returning it with
        // RESULT_OK tells the host to keep the widget.
        intent.putExtra("appWidgetId", this.widgetId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDialogResult(Bundle bundle) {
        // Keeps the loaded ad so the lifecycle methods can pause, resume and destroy it, while
        // FinishCallback and SaveCallback decide whether the widget is kept.
        this.rewardedAd = getViewModel().loadRewardedAd("ca-app-pub-0000000000000000/0000000000", new FinishCallback(this), new SaveCallback(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle extras;
        super.onCreate(bundle);
        Log.d("BigListConfig", "onCreate");
        // Set to cancelled first, so leaving by back, through an invalid id or by declining the
        // dialog makes the host drop the widget; only saveAndFinish replaces it.
        setResult(Activity.RESULT_CANCELED);
        getViewModel().setActivity(this);
        setContentView(com.selrotor.miningpoolmonitor.R.layout.activity_big_list_wallet_info_widget_configure);
        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            extras = null;
        }
        // Missing extras leave widgetId at 0, which the next check treats as invalid.
        if (extras != null) {
            this.widgetId = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (this.widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.e("BigListConfig", "INVALID_APPWIDGET_ID");
            finish();
            return;
        }
        BigListWalletInfoWidgetConfigureActivity activity = this;
        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        getViewModel().getAdsEnabled().observe(this, event -> handleAdsEnabled(activity, event));
        // Called after the observer is attached, so the ads-enabled value it produces reaches
        // handleAdsEnabled.
        getViewModel().refreshAdsState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BigListConfig", "onDestroy");
        // Destroys the ad and drops the reference before clearActivity releases the view model's
        // hold on this activity.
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

    @Override
    public void onDialogNegative(Bundle bundle) {
        // Declining finishes with the RESULT_CANCELED from onCreate, so no widget is added.
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
