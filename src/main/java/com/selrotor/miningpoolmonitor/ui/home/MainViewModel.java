package com.selrotor.miningpoolmonitor.ui.home;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrotor.miningpoolmonitor.data.entity.Settings;

import alerts.AutoCheckScheduler;
import api.ApiClient;
import resource.Resource;

/**
 * State of the home screen: whether the bottom navigation shows, and the start of the background
 * auto-check when the settings have it on.
 */
public final class MainViewModel extends ViewModel {
    private final ApiClient apiClient;
    private final MutableLiveData<Boolean> bottomNavigationVisible = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Resource<Boolean>> startAutoCheckEvent = new MutableLiveData<>();

    public MainViewModel(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public final LiveData<Boolean> getBottomNavigationVisible() {
        return bottomNavigationVisible;
    }

    public final LiveData<Resource<Boolean>> getStartAutoCheckEvent() {
        return startAutoCheckEvent;
    }

    public final boolean isAutoCheckEnabled() {
        return apiClient.getSettings().getAutoCheck();
    }

    public final void setAutoCheck(boolean autoCheck) {
        Settings settings = apiClient.getSettings();
        settings.setAutoCheck(autoCheck);
        apiClient.saveSettings(settings);
        checkAutoCheck();
    }

    // Posts a start event when the auto-check is on.
    public final void checkAutoCheck() {
        if (isAutoCheckEnabled()) {
            startAutoCheckEvent.setValue(new Resource<>(Boolean.TRUE));
        }
    }

    public final void startAutoCheck(Context context) {
        AutoCheckScheduler.Companion.schedule(context, -1L);
    }
}
