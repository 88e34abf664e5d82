package com.selrotor.miningpoolmonitor.ui.home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;
import app.realm.RealmDbProvider;
import app.subscription.dialog.SubscriptionDialog;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.selrotor.miningpoolmonitor.ui.home.MainFragment;

import io.realm.Realm;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import databinding.SettingsBinding;

import testing.TestSupport;

/**
 * The settings screen as the program reaches it: the Application (its Koin modules), HomeActivity
 * on the wallet list, then the bottom navigation's settings tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final ApiClient apiClient = new RealmDbProvider();
    private SettingsFragment fragment;

    @Before
    public void setUp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The attention notice was accepted, so the start goes on to the wallet list.
        new GeneralPreferences(context).putBoolean2(context, "is_attention_viewed", true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.settingsFragment) != null);
        activity.findViewById(R.id.settingsFragment).performClick();
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        NavHostFragment host = home.getBinding().navHostFragment.getFragment();
        TestSupport.waitUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SettingsFragment);
        fragment = (SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(SettingsDb.class));
        realm.close();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private SettingsBinding click(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getBinding();
    }

    @Test
    public void autoCheckToggleIsStoredAndSchedulesTheAlarm() {
        assertFalse(apiClient.getSettings().getAutoCheck());
        SettingsBinding binding = fragment.getBinding();

        binding = click(binding.autoCheckRow);
        assertTrue(apiClient.getSettings().getAutoCheck());
        assertTrue(binding.autoCheckSwitch.isChecked());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(Settings.Companion.getRefreshPeriod().values().iterator().next(), alarm.getTriggerAtMs() - System.currentTimeMillis(), 5000);

        binding = click(binding.autoCheckRow);
        assertFalse(apiClient.getSettings().getAutoCheck());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void aChosenSoundThatWasRemovedShowsTheDefaultLabel() {
        Application context = RuntimeEnvironment.getApplication();
        new GeneralPreferences(context).saveNotificationSoundUri(context, Uri.parse("content://media/internal/audio/media/404"));
        // Any stored change binds the screen again, sound label included.
        SettingsBinding binding = click(fragment.getBinding().autoCheckRow);
        assertEquals(fragment.getString(R.string.default_label), binding.soundLabel.getText().toString());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenRefreshPeriodIsStored() {
        click(fragment.getBinding().refreshTimeRow);
        // The popup menu is the last window shown; its last entry is 12 hours.
        ShadowWindowManagerImpl windowManager = Shadow.extract(fragment.requireActivity().getWindowManager());
        List<View> windows = windowManager.getViews();
        ListView list = findList(windows.get(windows.size() - 1));
        list.performItemClick(null, list.getCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1000L * 60 * 60 * 12, apiClient.getSettings().getRefreshTime());
        assertEquals(fragment.getString(R.string.period_12_hour), fragment.getBinding().refreshTimeValue.getText().toString());
    }

    @Test
    public void unpaidPromotedRowOpensTheSubscriptionPromptWhoseBuyButtonTellsBillingIsUnavailable() {
        SettingsBinding binding = click(fragment.getBinding().promotionRow);

        Fragment prompt = fragment.getChildFragmentManager().findFragmentByTag("SubscriptionDialogDialog");
        assertTrue(prompt instanceof SubscriptionDialog);
        assertEquals("1.00 USD", ((TextView) prompt.requireView().findViewById(R.id.priceText)).getText().toString());
        click(prompt.requireView().findViewById(R.id.subscribeButton));
        assertEquals(fragment.getString(R.string.billing_is_not_available), ShadowToast.getTextOfLatestToast());
        // Still unpaid: the switch stays locked and the promoted pools stay on.
        assertFalse(binding.promotionSwitch.isEnabled());
        assertFalse(binding.promotionSwitch.isChecked());
        assertTrue(apiClient.getSettings().getPromotionEnabled());
    }
}
