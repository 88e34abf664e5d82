/*
 * Settings screen for auto check, notifications, price type, stored authorizations and the
 * promotion switch. onCreate binds the price spinner, the auto check rows and the auth list; the
 * spinner step also starts observing purchases, whose changes rebind the promotion row. Each
 * toggle row reads its SettingsDb flag, writes the inverse inside DbQueries.transaction, mirrors
 * it on the widget and reschedules or cancels the auto check job. The ringtone picker is started
 * with request code 1 and answered in onActivityResult. Every view lookup goes through
 * findCachedViewById.
 */
package com.selrotor.miningpoolmonitor.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.activity.settings.dialogs.SettingsCallbacks;
import com.selrotor.miningpoolmonitor.activity.settings.dialogs.SettingsFragment;
import com.selrotor.miningpoolmonitor.activity.settings.dialogs.SubscriptionDialog;
import com.selrotor.miningpoolmonitor.autocheck.AutoCheckScheduler;
import com.selrotor.miningpoolmonitor.autocheck.AutoCheckService;
import com.selrotor.miningpoolmonitor.base.activity.AbstractActivity;
import com.selrotor.miningpoolmonitor.core.Formats;
import com.selrotor.miningpoolmonitor.core.PoolProvider;
import com.selrotor.miningpoolmonitor.core.PoolProviders;
import com.selrotor.miningpoolmonitor.core.Prices;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.dialog.AlertDialogFragment;
import com.selrotor.miningpoolmonitor.migration.DbQueries;
import com.selrotor.miningpoolmonitor.provider.auth.AuthDb;
import com.selrotor.miningpoolmonitor.subscription.Subscriptions;
import com.selrotor.miningpoolmonitor.utils.InitialValue;
import com.selrotor.miningpoolmonitor.utils.TaskExecutor;
import com.selrotor.miningpoolmonitor.utils.Toasts;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SettingsActivity extends AbstractActivity
        implements SettingsCallbacks, AlertDialogFragment.DialogActionHandler {

    @Override
    public void onSavedStateReady(Bundle savedState) {
        // Delegates to the interface's default implementation.
        AlertDialogFragment.DialogActionHandler.DefaultImpls.onSavedStateReady(this, savedState);
    }

    /**
     * Single launcher instance; callers start the screen through
     * SettingsActivity.Companion.start(activity).
     */
    public static final Launcher Companion = new Launcher();

    /**
     * Resolved on the first getViewModel call; the NONE mode means no lock guards creation, so it
     * is reached from one thread.
     */
    private final Lazy<ViewModel> viewModel;

    /**
     * The subscription dialog opened from the promotion row, or null; set when shown, cleared on
     * dismiss and in showPromoDialog.
     */
    private SubscriptionDialog dialog;

    /**
     * Created on first use by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;

    public SettingsActivity() {
        ScopeProvider scopeProvider = new ScopeProvider(this);
        // ScopeProvider goes in the fourth argument slot; nothing is built until the lazy value is
        // read.
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, null, null, scopeProvider, null));
    }

    // Lets the listeners of this package reach the realm and the auto check scheduling.
    public static final Realm realmOf(SettingsActivity activity) {
        return activity.getRealm();
    }

    /**
     * Gives package listeners access to the private scheduling method.
     */
    public static final void toggleAutoCheckOf(SettingsActivity activity, boolean enabled) {
        activity.toggleAutoCheck(enabled);
    }

    /**
     * The lazy holds a ViewModel; ViewModelFactory asks for SettingsViewModel, so the cast holds.
     */
    private final SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModel.getValue();
    }

    /**
     * Probes read access by opening and closing a stream; any exception, such as a
     * SecurityException from a missing grant, gives false, while a null stream still counts as
     * openable.
     */
    private final boolean canOpenUri(Uri uri) {
        boolean canOpen;
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            canOpen = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            canOpen = false;
        }
        return canOpen;
    }

    /**
     * Called only from onPurchasesChanged when a subscription appears while the subscription
     * dialog is still held; the field is cleared before SettingsFragment is shown.
     */
    private final void showPromoDialog() {
        SubscriptionDialog current = dialog;
        if (current != null) {
            current.j2();
            dialog = null;
        }
        SettingsFragment.Companion.show(getSupportFragmentManager());
    }

    private final void saveRingtone(Uri uri) {
        // The first value is set once, before any sound change is handled.
        if (!getViewModel().isFirst()) {
            getViewModel().setFirst(InitialValue.Companion.create());
        }
        // Objects.equals also covers null, so saving null over an already unset sound does
        // nothing.
        if (Objects.equals(getViewModel().getSound(), uri)) {
            return;
        }

        getViewModel().setSound(uri);
        // The label is refreshed before the toast so it reflects the new uri even when no name is
        // found.
        updateSoundLabel();
        String name = getViewModel().getNameFor(uri);
        // The toast and stored name appear only for a real uri whose name the view model can
        // resolve; saving null clears the sound and leaves the name as it was.
        if (uri != null && name != null) {
            showToast(R.string.turn_on_sound);
            getViewModel().setSoundName(name);
        }
    }

    private final void showToast(int messageId) {
        // Toasts go through TaskExecutor so callers on any path reach it the same way.
        TaskExecutor.INSTANCE.execute(() -> {
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
    }

    private final void bindSettings() {
        // Settings are read once; every row listener below captures this same SettingsDb object.
        SettingsDb settings = DbQueries.getSettings(getRealm());
        SwitchCompat autoCheckSwitch = (SwitchCompat) findCachedViewById(R.id.autoCheckSwitch);
        autoCheckSwitch.setChecked(settings.getAutoCheck());
        ((RelativeLayout) findCachedViewById(R.id.autoCheckParent)).setOnClickListener(v -> {
            // The old value is taken before the write so the new value is always its inverse, e.g.
            // true becomes false.
            boolean oldAutoCheck = settings.getAutoCheck();
            DbQueries.transaction(getRealm(), it -> {
                settings.setAutoCheck(!oldAutoCheck);
                return Unit.INSTANCE;
            });
            ((SwitchCompat) findCachedViewById(R.id.autoCheckSwitch)).setChecked(settings.getAutoCheck());
            toggleAutoCheck(settings.getAutoCheck());
            // Dependent rows follow the master flag right after it changes.
            applyEnabledState(settings.getAutoCheck(), settings.getHashrateDrop());
            Bundle bundle = new Bundle();
            bundle.putBoolean("status", settings.getAutoCheck());
            // Logs the new auto check state.
            getAnalytics().logEvent("auto_check", bundle);
        });
        SwitchCompat onlyWifiSwitch = (SwitchCompat) findCachedViewById(R.id.onlyWifiSwitch);
        onlyWifiSwitch.setChecked(settings.getWifiOnly());
        ((RelativeLayout) findCachedViewById(R.id.onlyWifiParent)).setOnClickListener(v -> {
            boolean oldWifiOnly = settings.getWifiOnly();
            DbQueries.transaction(getRealm(), it -> {
                settings.setWifiOnly(!oldWifiOnly);
                return Unit.INSTANCE;
            });
            ((SwitchCompat) findCachedViewById(R.id.onlyWifiSwitch)).setChecked(!oldWifiOnly);
            // Rescheduling lets the job pick up the changed condition; with auto check off it only
            // cancels again.
            toggleAutoCheck(settings.getAutoCheck());
        });
        CheckBox workerOfflineCheck = (AppCompatCheckBox) findCachedViewById(R.id.workerOfflineCheck);
        workerOfflineCheck.setChecked(settings.getWorkerOffline());
        ((RelativeLayout) findCachedViewById(R.id.workerOfflineParent)).setOnClickListener(v -> {
            boolean oldWorkerOffline = settings.getWorkerOffline();
            DbQueries.transaction(getRealm(), it -> {
                settings.setWorkerOffline(!oldWorkerOffline);
                return Unit.INSTANCE;
            });
            ((AppCompatCheckBox) findCachedViewById(R.id.workerOfflineCheck)).setChecked(!oldWorkerOffline);
            toggleAutoCheck(settings.getAutoCheck());
        });
        CheckBox blockFindCheck = (AppCompatCheckBox) findCachedViewById(R.id.blockFindCheck);
        blockFindCheck.setChecked(settings.getBlocksFindCheck());
        ((RelativeLayout) findCachedViewById(R.id.blockFindParent)).setOnClickListener(v -> {
            boolean oldBlocksFindCheck = settings.getBlocksFindCheck();
            DbQueries.transaction(getRealm(), it -> {
                settings.setBlocksFindCheck(!oldBlocksFindCheck);
                return Unit.INSTANCE;
            });
            ((AppCompatCheckBox) findCachedViewById(R.id.blockFindCheck)).setChecked(!oldBlocksFindCheck);
            toggleAutoCheck(settings.getAutoCheck());
        });
        // --- Hashrate drop ---
        TextView hashrateDropLabel = (TextView) findCachedViewById(R.id.hashrateDropLabel);
        String hashrateDropFormat = getString(R.string.hashrate_drop_15);
        // The label is formatted with the stored threshold before the listener exists, so it is
        // right from the start.
        hashrateDropLabel.setText(String.format(hashrateDropFormat, settings.getHashrateDropThreshold()));
        CheckBox hashrateDropCheck = (AppCompatCheckBox) findCachedViewById(R.id.hashrateDropCheck);
        hashrateDropCheck.setChecked(settings.getHashrateDrop());
        ((RelativeLayout) findCachedViewById(R.id.hashrateDropParent)).setOnClickListener(v -> {
            boolean oldHashrateDrop = settings.getHashrateDrop();
            DbQueries.transaction(getRealm(), it -> {
                settings.setHashrateDrop(!oldHashrateDrop);
                return Unit.INSTANCE;
            });
            ((AppCompatCheckBox) findCachedViewById(R.id.hashrateDropCheck)).setChecked(!oldHashrateDrop);
            toggleAutoCheck(settings.getAutoCheck());
            // The bar is usable only when auto check and the hashrate drop check are both on.
            boolean seekBarEnabled = settings.getAutoCheck()
                    && ((AppCompatCheckBox) findCachedViewById(R.id.hashrateDropCheck)).isChecked();
            SeekBar dropSeekBar = (AppCompatSeekBar) findCachedViewById(R.id.hashrateDropSeekBar);
            dropSeekBar.setClickable(seekBarEnabled);
            dropSeekBar.setEnabled(seekBarEnabled);
        });
        SeekBar seekBar = (AppCompatSeekBar) findCachedViewById(R.id.hashrateDropSeekBar);
        // The bar counts from the offset of 5 that the listener adds back.
        seekBar.setProgress(settings.getHashrateDropThreshold() - 5);
        // Progress 0 to 75 plus the offset covers thresholds 5 to 80.
        seekBar.setMax(75);
        seekBar.setOnSeekBarChangeListener(new HashrateDropSeekListener(this, 5, settings));
        // Refresh Time
        Map<Integer, Long> refreshTimes = SettingsDb.Companion.getRefreshTimes();
        // Gathers every interval whose value equals the stored refresh time; insertion order
        // follows the map.
        LinkedHashMap<Integer, Long> matchingTimes = new LinkedHashMap<>();
        for (Map.Entry<Integer, Long> entry : refreshTimes.entrySet()) {
            if (entry.getValue().longValue() == settings.getRefreshTime()) {
                matchingTimes.put(entry.getKey(), entry.getValue());
            }
        }
        TextView refreshTimeLabel = (TextView) findCachedViewById(R.id.refreshTimeLabel);
        Integer refreshTimeId;
        if (matchingTimes.isEmpty()) {
            // A stored time not in the map shows the first entry's label.
            refreshTimeId = CollectionsKt.first(SettingsDb.Companion.getRefreshTimes().keySet());
        } else {
            refreshTimeId = CollectionsKt.u(matchingTimes.keySet());
        }
        // Keys are string resource ids, so the label text comes straight from the key.
        refreshTimeLabel.setText(getString(refreshTimeId.intValue()));
        ((RelativeLayout) findCachedViewById(R.id.refreshTimeRow)).setOnClickListener(new RefreshTimeClickListener(this, settings));
        // Ringtone
        ((RelativeLayout) findCachedViewById(R.id.alarmSoundRow)).setOnClickListener(v -> openRingtonePicker());
        updateSoundLabel();
        // Applied last so the enabled state reaches every row bound above.
        applyEnabledState(settings.getAutoCheck(), settings.getHashrateDrop());
    }

    /**
     * Rebuilds the auth rows from the database; called from onCreate and after each removal.
     */
    private final void bindAuthList() {
        List<AuthDb> auths = DbQueries.getAuths(getRealm());
        // A null list counts as empty and hides the section.
        if ((auths != null ? auths.size() : 0) > 0) {
            ((TextView) findCachedViewById(R.id.authHeader)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.authItemsContainerLabels)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.authItemsContainer)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedViewById(R.id.authItemsContainer)).removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            if (auths != null) {
                for (AuthDb db : auths) {
                    View view = inflater.inflate(R.layout.auth_item_layout,
                            (LinearLayout) findCachedViewById(R.id.authItemsContainer), false);
                    PoolProvider provider = PoolProviders.INSTANCE.getInstance(db.getPoolProviderId());
                    // Auths whose provider id resolves to no PoolProvider get no row.
                    if (provider != null) {
                        String coinName = Formats.Companion.coinName(db.getWalletName());
                        ((TextView) view.findViewById(R.id.poolName)).setText(coinName + " " + provider.getLabel().getName());
                        ((TextView) view.findViewById(R.id.email)).setText(db.getEmail().length() == 0 ? " - " : db.getEmail());
                        ((TextView) view.findViewById(R.id.status)).setText(getString(db.getStatus()
                                ? R.string.valid_status
                                : R.string.invalid_status));
                        ((ImageView) view.findViewById(R.id.authRemoveBtn))
                                .setOnClickListener(new AuthRemoveClickListener(db, this, inflater));
                        ((LinearLayout) findCachedViewById(R.id.authItemsContainer)).addView(view);
                    }
                }
            }
        } else {
            ((TextView) findCachedViewById(R.id.authHeader)).setVisibility(View.GONE);
            ((LinearLayout) findCachedViewById(R.id.authItemsContainerLabels)).setVisibility(View.GONE);
            ((LinearLayout) findCachedViewById(R.id.authItemsContainer)).removeAllViews();
            ((LinearLayout) findCachedViewById(R.id.authItemsContainer)).setVisibility(View.INVISIBLE);
        }
    }

    private final void bindPriceSpinner() {
        SettingsDb settings = DbQueries.getSettings(getRealm());
        // The enum order is both the spinner order and the index used for selection and lookup.
        Prices.PriceType[] priceTypes = Prices.PriceType.values();
        Context applicationContext = getApplicationContext();
        ((Spinner) findCachedViewById(R.id.priceTag)).setAdapter(
                new PriceSpinnerAdapter(applicationContext, ArraysKt.l(priceTypes)));
        ((Spinner) findCachedViewById(R.id.priceTag)).setSelection(ArraysKt.indexOf(priceTypes, settings.getPriceType()));
        ((Spinner) findCachedViewById(R.id.priceTag)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner reports the selection set above once laid out; comparing first skips a
                // needless save when nothing changed.
                if (settings.getPriceType() != priceTypes[position]) {
                    settings.setPriceType(priceTypes[position]);
                    DbQueries.saveSettings(getRealm());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The observer follows the activity's lifecycle and rebinds the promotion row on each
        // purchase list.
        getPurchases().observe(this, new Observer<List<? extends Purchase>>() {
            @Override
            public final void onChanged(List<? extends Purchase> list) {
                onPurchasesChanged(list);
            }
        });
    }

    /**
     * With a subscription the row toggles promotion; without one it is disabled and opens the
     * subscription offer.
     */
    private final void bindPromotion(boolean hasSubscription) {
        SettingsDb settings = DbQueries.getSettings(getRealm());
        if (hasSubscription) {
            findCachedViewById(R.id.promotionProLabel).setVisibility(View.GONE);
            ((TextView) findCachedViewById(R.id.promotionLabel)).setTextColor(Color.WHITE);
            ((RelativeLayout) findCachedViewById(R.id.promotionParent)).setOnClickListener(v -> {
                // The switch shows the inverse of the flag: with promotion enabled the flag
                // becomes false and the switch turns checked.
                boolean promotionEnabledFlag = !settings.isPromotionEnabled();
                settings.setPromotionEnabledFlag(promotionEnabledFlag);
                ((SwitchCompat) findCachedViewById(R.id.promotionSwitch)).setChecked(!promotionEnabledFlag);
                Bundle bundle = new Bundle();
                bundle.putBoolean("status", promotionEnabledFlag);
                getAnalytics().logEvent("promotion", bundle);
            });
            ((SwitchCompat) findCachedViewById(R.id.promotionSwitch)).setChecked(!settings.isPromotionEnabled()); // Invert button state
            ((SwitchCompat) findCachedViewById(R.id.promotionSwitch)).setEnabled(true);
        } else {
            ((TextView) findCachedViewById(R.id.promotionLabel)).setTextColor(Color.GRAY);
            findCachedViewById(R.id.promotionProLabel).setVisibility(View.VISIBLE);
            // Without a subscription the flag is forced back to true each time this runs.
            settings.setPromotionEnabledFlag(true);
            ((SwitchCompat) findCachedViewById(R.id.promotionSwitch)).setChecked(false);
            ((SwitchCompat) findCachedViewById(R.id.promotionSwitch)).setEnabled(false);
            ((RelativeLayout) findCachedViewById(R.id.promotionParent)).setOnClickListener(v -> {
                // Needs internet and the monthly subscription details; either missing shows a
                // toast and opens nothing.
                if (!AutoCheckService.Companion.hasInternet(getApplicationContext())) {
                    Toasts.showToast$default(this, getString(R.string.connect_to_internet), 0, 2, null);
                    return;
                }
                SkuDetails details = getSkuDetails("subscription.general.month");
                if (details == null) {
                    Toasts.showToast$default(this, getString(R.string.billing_is_not_available), 0, 2, null);
                    return;
                }
                // Kept so a purchase arriving while it is open can replace it, see
                // onPurchasesChanged.
                dialog = SubscriptionDialog.Companion.show(getSupportFragmentManager(), details.getPrice());
            });
        }
    }

    /**
     * Offers notification sounds with the current one preselected, the default entry shown and
     * silence hidden; the result returns under request code 1.
     */
    private final void openRingtonePicker() {
        Uri currentTone = getViewModel().getSound();
        Intent tonePickerIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        tonePickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        tonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        tonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.select_tone_for_autocheck_title));
        tonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
        tonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        tonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);

        startActivityForResult(tonePickerIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the superclass.
        if (requestCode == 1) {
            // A cancelled pick leaves the current sound unchanged.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Missing data gives a null uri, which takes the error branch and clears the
                    // sound.
                    Uri res = data != null
                            ? (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                            : null;
                    Log.d("Ringtone", "Picked Uri: " + res);
                    // A uri that cannot be read is not kept, so alerts do not point at an
                    // inaccessible file.
                    if (res != null && canOpenUri(res)) {
                        saveRingtone(res);
                        getAnalytics().trackEvent("AC_RINGTONE", MapsKt.mapOf(TuplesKt.to("status", "set new")));
                    } else {
                        saveRingtone(null);
                        showToast(R.string.sound_picker_permission_error);
                        getAnalytics().trackEvent("AC_RINGTONE", MapsKt.mapOf(TuplesKt.to("status", "Can't open uri")));
                    }
                } catch (SecurityException ex) {
                    ex.printStackTrace();
                    saveRingtone(null);
                    getAnalytics().trackEvent("AC_RINGTONE", MapsKt.mapOf(TuplesKt.to("status", "SecurityException")));
                    showToast(R.string.sound_picker_permission_error);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    saveRingtone(null);
                    showToast(R.string.sound_picker_unknown_error);
                    getAnalytics().trackEvent("AC_RINGTONE", MapsKt.mapOf(TuplesKt.to("status", ex.getClass().toString())));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Falls back to the default label when no sound is set or RingtoneManager returns no ringtone
     * for the uri.
     */
    private final void updateSoundLabel() {
        TaskExecutor.INSTANCE.execute(() -> {
            Uri uri = getViewModel().getSound();
            String name;
            if (uri == null) {
                name = getString(R.string.default_label);
            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
                name = ringtone == null ? getString(R.string.default_label) : ringtone.getTitle(getApplicationContext());
            }
            Log.d("Ringtone", "updateSoundLabel: " + uri + " " + name);
            ((TextView) findCachedViewById(R.id.alarmSoundLabel)).setText(name);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view lookup; findViewById would return null until
        // then.
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }
        ActionBar sameActionBar = getSupportActionBar();
        if (sameActionBar != null) {
            sameActionBar.s(true);
        }

        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());

        // Binding the spinner also starts the purchase observer, which binds the promotion row.
        bindPriceSpinner();
        bindSettings();
        bindAuthList();
    }

    // Looks views up once and keeps them by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The auto check row is in none of these lists, so it stays usable when the others are
     * disabled or grayed.
     */
    private final void applyEnabledState(boolean autoCheck, boolean hashrateDrop) {
        for (CompoundButton button : CollectionsKt.listOf(new CompoundButton[]{
                (SwitchCompat) findCachedViewById(R.id.onlyWifiSwitch),
                (AppCompatCheckBox) findCachedViewById(R.id.workerOfflineCheck),
                (AppCompatCheckBox) findCachedViewById(R.id.blockFindCheck),
                (AppCompatCheckBox) findCachedViewById(R.id.hashrateDropCheck)})) {
            button.setEnabled(autoCheck);
        }
        ((AppCompatSeekBar) findCachedViewById(R.id.hashrateDropSeekBar)).setEnabled(autoCheck && hashrateDrop);
        for (RelativeLayout layout : CollectionsKt.listOf(new RelativeLayout[]{
                (RelativeLayout) findCachedViewById(R.id.onlyWifiParent),
                (RelativeLayout) findCachedViewById(R.id.blockFindParent),
                (RelativeLayout) findCachedViewById(R.id.workerOfflineParent),
                (RelativeLayout) findCachedViewById(R.id.hashrateDropParent),
                (RelativeLayout) findCachedViewById(R.id.refreshTimeRow),
                (RelativeLayout) findCachedViewById(R.id.alarmSoundRow)})) {
            layout.setClickable(autoCheck);
        }
        ((AppCompatSeekBar) findCachedViewById(R.id.hashrateDropSeekBar)).setClickable(autoCheck && hashrateDrop);
        for (TextView label : CollectionsKt.listOf(new TextView[]{
                (TextView) findCachedViewById(R.id.autoCheckLabel),
                (TextView) findCachedViewById(R.id.onlyWifiLabel),
                (TextView) findCachedViewById(R.id.refreshTimeTitle),
                (TextView) findCachedViewById(R.id.alarmSoundTitle),
                (TextView) findCachedViewById(R.id.workerOfflineLabel),
                (TextView) findCachedViewById(R.id.blockFindTitle),
                (TextView) findCachedViewById(R.id.hashrateDropLabel)})) {
            // Labels turn white when auto check is on and dark gray when off.
            label.setTextColor(autoCheck ? Color.WHITE : ContextCompat.getColor(this, android.R.color.darker_gray));
        }
    }

    private final void toggleAutoCheck(boolean enabled) {
        if (enabled) {
            AutoCheckScheduler.Companion scheduler = AutoCheckScheduler.Companion;
            // Schedules with the default arguments when enabled.
            AutoCheckScheduler.Companion.scheduleJob$default(scheduler, getApplicationContext(), 0L, 2, null);
        } else {
            AutoCheckScheduler.Companion.cancelJob(getApplicationContext());
        }
    }

    /**
     * Rebinds the promotion row for every list; a subscription that arrives while the offer dialog
     * is open also replaces that dialog.
     */
    private final void onPurchasesChanged(List<? extends Purchase> list) {
        boolean hasSubscription = Subscriptions.hasSubscription(list);
        bindPromotion(hasSubscription);
        if (hasSubscription && dialog != null) {
            showPromoDialog();
        }
    }

    //region Dialog action
    @Override
    public void onDialogDismissed() {
        dialog = null;
    }

    @Override
    public void onDialogResult(Bundle result) {
        // A null result or another tag is ignored.
        String tag = result != null ? result.getString("dialog_tag", null) : null;
        if ("dialog_remove_authorization".equals(tag)) {
            String authId = result.getString("auth_id", null);
            if (authId != null) {
                // The list is rebuilt after removal so the removed row disappears.
                getViewModel().removeAuth(authId);
                bindAuthList();
            }
        }
    }
    //endregion

    @Override
    public void onSubscriptionCancelled() {
        // A cancelled subscription closes the screen.
        closeScreen();
    }

    public static final class Launcher {
        /**
         * Private so Companion stays the only instance.
         */
        private Launcher() {}

        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }
}
