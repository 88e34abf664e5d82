/*
 * Backs the settings screen. It exposes the current Settings, the list of stored authorizations
 * and the state of the promotion switch as LiveData, and forwards each toggle or value to
 * SettingsStateHolder, GeneralPreferences, NotificationHelper or AuthRepository. Three
 * MediatorLiveData objects are fed from the settings LiveData, the subscription purchases and the
 * auth map. The switch state is recomputed when either settings or purchases change, by combining
 * the presence of a monthly purchase with the stored promotion flag. Auto-check is switched on in
 * two steps: a permission-request event first, then a second call that stores the setting.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import alerts.AutoCheckScheduler;
import app.analytics.Analytics;
import api.ApiClient;
import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.rate.Currency;
import app.state.AuthRepository;
import app.state.SettingsStateHolder;
import app.subscription.PurchaseUtilsKt;
import app.subscription.SubscriptionManager;
import app.util.NotificationHelper;
import app.util.SingleEvent;

import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * StaticFieldLeak is suppressed because the view model keeps a Context for the notification,
 * preference and scheduler calls.
 */
@SuppressLint(value = {"StaticFieldLeak"})
public final class SettingsViewModel extends ViewModel {
    private final Context context;
    private final Analytics analytics;
    private final NotificationHelper notification;
    private final ApiClient dbDataSource;
    private final SettingsStateHolder settingsRepository;
    private final AuthRepository authRepository;
    private final SubscriptionManager subscriptionManager;
    private final GeneralPreferences generalPreferences;
    private final MediatorLiveData<Settings> settingsLiveData;
    private final LiveData<Settings> settings;
    private final MediatorLiveData<List<AuthorizationEntity>> walletsLiveData;
    private final LiveData<List<AuthorizationEntity>> wallets;
    private final MediatorLiveData<SwitchState> switchStateLiveData;
    private final LiveData<SwitchState> switchState;
    // Carries a one-shot request that is raised when the user enables auto-check before the
    // permission has been checked.
    private final MutableLiveData<SingleEvent<Boolean>> notificationPermission = new MutableLiveData<>();

    // BLOCKED when there is no monthly purchase. Otherwise ENABLED or DISABLED, following the
    // stored promotion flag.
    public enum SwitchState {
        ENABLED,
        DISABLED,
        BLOCKED
    }

    public SettingsViewModel(Context context, Analytics analytics, NotificationHelper notification, ApiClient dbDataSource, SettingsStateHolder settingsRepository, AuthRepository authRepository, SubscriptionManager subscriptionManager, GeneralPreferences generalPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(dbDataSource, "dbDataSource");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionManager");
        Intrinsics.checkNotNullParameter(generalPreferences, "generalPreferences");
        this.context = context;
        this.analytics = analytics;
        this.notification = notification;
        this.dbDataSource = dbDataSource;
        this.settingsRepository = settingsRepository;
        this.authRepository = authRepository;
        this.subscriptionManager = subscriptionManager;
        this.generalPreferences = generalPreferences;
        // Each mediator is also exposed as read-only LiveData, so the screen observes the same
        // object the sources write into.
        MediatorLiveData<Settings> mediatorLiveData = new MediatorLiveData<>();
        this.settingsLiveData = mediatorLiveData;
        this.settings = mediatorLiveData;
        MediatorLiveData<List<AuthorizationEntity>> mediatorLiveData2 = new MediatorLiveData<>();
        this.walletsLiveData = mediatorLiveData2;
        this.wallets = mediatorLiveData2;
        MediatorLiveData<SwitchState> mediatorLiveData3 = new MediatorLiveData<>();
        this.switchStateLiveData = mediatorLiveData3;
        this.switchState = mediatorLiveData3;
        SettingsViewModel viewModel = this;
        // MediatorLiveData listens to its sources only while it has an active observer, so these
        // handlers run only while the screen observes the matching LiveData.
        this.settingsLiveData.addSource(settingsRepository.getSettingsLiveData(), value -> onSettingsChanged(viewModel, value));
        this.switchStateLiveData.addSource(subscriptionManager.getPurchasesLiveData(), list -> onPurchasesChanged(viewModel, list));
        this.walletsLiveData.addSource(authRepository.getAuths(), map -> onAuthsChanged(viewModel, map));
    }

    // postValue may be called from any thread. Examples: a monthly purchase with promotion off
    // gives DISABLED, with promotion on gives ENABLED, and no monthly purchase gives BLOCKED
    // whatever the flag is.
    private final void updateSwitchState(boolean hasMonthlySubscription, boolean promotionEnabled) {
        if (hasMonthlySubscription) {
            this.switchStateLiveData.postValue(promotionEnabled ? SwitchState.ENABLED : SwitchState.DISABLED);
        } else {
            this.switchStateLiveData.postValue(SwitchState.BLOCKED);
        }
    }

    // Only the settings source fired, so the purchase list is read from its current value. A null
    // list, meaning none loaded yet, counts as no monthly purchase and gives BLOCKED.
    private static final void onSettingsChanged(SettingsViewModel this$0, Settings settings) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.settingsLiveData.setValue(settings);
        List<Purchase> currentPurchases = (List) this$0.subscriptionManager.getPurchasesLiveData().getValue();
        this$0.updateSwitchState(currentPurchases == null ? false : PurchaseUtilsKt.hasMonthlyPurchase(currentPurchases), settings.getPromotionEnabled());
    }

    // The promotion flag is read from getCurrentSettings rather than from the mediator, so the
    // state can be computed before settingsLiveData has emitted.
    private static final void onPurchasesChanged(SettingsViewModel this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        this$0.updateSwitchState(PurchaseUtilsKt.hasMonthlyPurchase(list), this$0.settingsRepository.getCurrentSettings().getPromotionEnabled());
    }

    // Rebuilds the whole list from the auth map's values on every change. An auth is dropped when
    // dbDataSource has no wallet for its id, or when the wallet's provider id has no CoinRegistry
    // entry. For example, three auths of which one points to a missing wallet yield two entries.
    // The order follows the map's value iteration.
    private static final void onAuthsChanged(SettingsViewModel this$0, Map auths) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MediatorLiveData<List<AuthorizationEntity>> mediatorLiveData = this$0.walletsLiveData;
        Collection destination = new ArrayList<>();
        for (Object element : auths.values()) {
            Auth auth = (Auth) element;
            Wallet wallet = this$0.dbDataSource.getWallet(auth.getWalletId());
            AuthorizationEntity entity = null;
            if (wallet != null) {
                WalletCoin coin = CoinRegistry.INSTANCE.findById(wallet.getPoolProviderId());
                if (coin != null) {
                    entity = new AuthorizationEntity(wallet.nameFormatted(), coin.getPool().getName(), auth.getEmail(), auth.getStatus(), auth.getAuthId());
                }
            }
            if (entity != null) {
                destination.add(entity);
            }
        }
        // setValue must run on the main thread, where the addSource callback is delivered.
        mediatorLiveData.setValue((List) destination);
    }

    // Passes the stored context and the sound Uri to NotificationHelper and returns its result
    // unchanged.
    public final String recreateChannel(Uri uri) {
        return this.notification.recreateChannel(this.context, uri);
    }

    public final void setRingtone(Uri uri) {
        this.generalPreferences.saveNotificationSoundUri(this.context, uri);
    }

    public final void setPriceType(Currency priceType) {
        Intrinsics.checkNotNullParameter(priceType, "priceType");
        this.settingsRepository.setPriceType(priceType);
    }

    public final void setPromotedSwitchState(SwitchState promotedSwitchState) {
        Intrinsics.checkNotNullParameter(promotedSwitchState, "promotedSwitchState");
        // Only ENABLED stores true. Both DISABLED and BLOCKED store false.
        this.settingsRepository.setPromotionEnabled(promotedSwitchState == SwitchState.ENABLED);
    }

    public final LiveData<List<AuthorizationEntity>> getWallets() {
        return this.wallets;
    }

    public final Uri getRingtone() {
        return this.generalPreferences.getNotificationSoundUri(this.context);
    }

    public final LiveData<SwitchState> getSwitchState() {
        return this.switchState;
    }

    public final LiveData<Settings> getSettingsLiveData() {
        return this.settings;
    }

    public final boolean getSoundEnabled() {
        return this.settingsRepository.getCurrentSettings().getSoundNotification();
    }

    // Parses the string into a Uri. Unlike the Uri overload, this one discards the value that
    // recreateChannel returns.
    public final void recreateChannel(String notificationChannelSound) {
        Intrinsics.checkNotNullParameter(notificationChannelSound, "notificationChannelSound");
        this.notification.recreateChannel(this.context, Uri.parse(notificationChannelSound));
    }

    // The wallets list changes only through onAuthsChanged, when the repository's auth LiveData
    // emits.
    public final void removeAuthById(String authId) {
        Intrinsics.checkNotNullParameter(authId, "authId");
        this.authRepository.removeAuthById(authId);
    }

    public final void saveNotificationChannelId(String notificationChannelId) {
        Intrinsics.checkNotNullParameter(notificationChannelId, "notificationChannelId");
        this.generalPreferences.saveNotificationChannel(this.context, notificationChannelId);
    }

    // Sends a Bundle through Analytics.logEvent; the Map overload below uses logEventMap instead.
    public final void logEvent(String key, Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.analytics.logEvent(key, bundle);
    }

    public final void logEvent(String key, Map<String, String> bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.analytics.logEventMap(key, bundle);
    }

    public final void setSoundEnabled(boolean enabled) {
        this.settingsRepository.setSoundEnabled(enabled);
    }

    public final LiveData<SingleEvent<Boolean>> getNotificationPermission() {
        return this.notificationPermission;
    }

    // Takes the unchecked path, so enabling only raises the permission event and stores nothing.
    public final void setAutoCheck(boolean enabled) {
        setAutoCheck(enabled, false);
    }

    // Turning the auto-check on first asks the screen for the notification permission; it calls
    // again with permissionChecked once granted, and only then is the setting stored. Turning it off
    // is stored at once and cancels the pending alarm.
    public final void setAutoCheck(boolean enabled, boolean permissionChecked) {
        // The permission event is posted with setValue, so this branch must run on the main
        // thread.
        if (enabled && !permissionChecked) {
            this.notificationPermission.setValue(new SingleEvent<>(Boolean.TRUE));
            return;
        }
        this.settingsRepository.setAutoCheck(enabled);
        if (!enabled) {
            AutoCheckScheduler.Companion.cancel(this.context);
        }
    }

    // Schedules the next check from the stored settings; it does nothing while the auto-check is off.
    public final void startMonitoring(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the context passed in by the caller rather than the one the view model holds.
        AutoCheckScheduler.Companion.schedule(context, -1L);
    }

    public final void setWifiOnly(boolean enabled) {
        this.settingsRepository.setWifiOnly(enabled);
    }

    public final void setWorkerOffline(boolean enabled) {
        this.settingsRepository.setWorkerOffline(enabled);
    }

    public final void setPaymentMonitoringEnabled(boolean enabled) {
        this.settingsRepository.setPaymentMonitoringEnabled(enabled);
    }

    public final void setBlocksFindCheck(boolean enabled) {
        this.settingsRepository.setBlocksFindCheck(enabled);
    }

    public final void setHashrateDropEnabled(boolean enabled) {
        this.settingsRepository.setHashrateDrop(enabled);
    }

    // The threshold is stored as given, with no range check here.
    public final void setHashrateDropThreshold(int threshold) {
        this.settingsRepository.setHashrateDropThreshold(threshold);
    }

    public final void setHashrateIncreaseEnabled(boolean enabled) {
        this.settingsRepository.setHashrateIncrease(enabled);
    }

    public final void setHashrateIncreaseThreshold(int threshold) {
        this.settingsRepository.setHashrateIncreaseThreshold(threshold);
    }

    // The value goes to SettingsStateHolder unchanged, with no unit conversion here.
    public final void setRefreshTime(long refreshTime) {
        this.settingsRepository.setRefreshTime(refreshTime);
    }

    // Maps each Settings emission to its price type and converts the result to a Flow. Collecting
    // the flow observes the settings mediator, so nothing is emitted until that mediator holds a
    // value.
    public final Flow<Currency> getPriceType() {
        return FlowLiveDataConversions.asFlow(Transformations.map(this.settings, Settings::getPriceType));
    }

    public final void reportError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Reports the exception with a null first argument to Analytics.reportException.
        this.analytics.reportException(null, exception);
    }

    // Immutable row for one stored authorization: wallet display name, pool name, email, status
    // flag and authId. removeAuthById takes the authId.
    public static final class AuthorizationEntity {
        private final String authId;
        private final String email;
        private final String poolProviderName;
        private final boolean status;
        private final String walletName;

        public AuthorizationEntity(String walletName, String poolProviderName, String email, boolean status, String authId) {
            Intrinsics.checkNotNullParameter(walletName, "walletName");
            Intrinsics.checkNotNullParameter(poolProviderName, "poolProviderName");
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(authId, "authId");
            this.walletName = walletName;
            this.poolProviderName = poolProviderName;
            this.email = email;
            this.status = status;
            this.authId = authId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthorizationEntity)) {
                return false;
            }
            AuthorizationEntity authorizationEntity = (AuthorizationEntity) other;
            if (!Intrinsics.areEqual(this.walletName, authorizationEntity.walletName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.poolProviderName, authorizationEntity.poolProviderName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, authorizationEntity.email)) {
                return false;
            }
            if (this.status != authorizationEntity.status) {
                return false;
            }
            return Intrinsics.areEqual(this.authId, authorizationEntity.authId);
        }

        public final String getAuthId() {
            return this.authId;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPoolProviderName() {
            return this.poolProviderName;
        }

        public final boolean getStatus() {
            return this.status;
        }

        public final String getWalletName() {
            return this.walletName;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination over the same five fields that equals
            // compares, with status counted as 1 or 0, so equal entities always hash alike.
            int result = ((((this.walletName.hashCode() * 31) + this.poolProviderName.hashCode()) * 31) + this.email.hashCode()) * 31;
            return ((result + (this.status ? 1 : 0)) * 31) + this.authId.hashCode();
        }

        @Override
        public String toString() {
            // Lists all five fields in declaration-style order. Every string field, the email
            // included, is printed as is.
            return "AuthorizationEntity(walletName=" + this.walletName + ", poolProviderName=" + this.poolProviderName + ", email=" + this.email + ", status=" + this.status + ", authId=" + this.authId + ")";
        }
    }
}
