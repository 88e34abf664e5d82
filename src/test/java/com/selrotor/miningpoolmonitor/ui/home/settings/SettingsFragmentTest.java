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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import api.ApiClient;
import app.analytics.AnalyticsFirebaseImpl;
import app.realm.RealmDbProvider;
import app.settings.SettingsViewModel;
import app.state.AuthRepository;
import app.state.SettingsStateHolder;
import app.subscription.SubscriptionManager;
import app.subscription.SubscriptionStore;
import app.util.NotificationHelper;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import databinding.SettingsBinding;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsFragmentTest {
    private final ApiClient apiClient = new RealmDbProvider();
    private SettingsFragment fragment;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        TestSupport.initRealm();
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        GeneralPreferences preferences = new GeneralPreferences(context);
        SettingsViewModel viewModel = new SettingsViewModel(context, new AnalyticsFirebaseImpl(context), new NotificationHelper(preferences),
                apiClient, new SettingsStateHolder(context, apiClient), new AuthRepository(context, apiClient),
                new SubscriptionManager(context, new SubscriptionStore(preferences)), preferences);
        // The screen's `by viewModel()` finds the view model in Koin.
        Module module = new Module(false, false);
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                null, (scope, parameters) -> viewModel, Kind.Factory, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>())));
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, app -> {
            app.modules(module);
            return Unit.INSTANCE;
        });

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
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
}
