package com.selrotor.miningpoolmonitor.ui.home;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import alerts.AutoCheckScheduler;
import app.state.SettingsStateHolder;
import resource.Resource;

/**
 * State of the home screen: whether the bottom navigation shows, and the start of the background
 * auto-check when the settings have it on.
 */
public final class MainViewModel extends ViewModel {
    private final SettingsStateHolder settingsRepository;
    private final MutableLiveData<Boolean> bottomNavigationVisible = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Resource<Boolean>> startAutoCheckEvent = new MutableLiveData<>();

    public MainViewModel(SettingsStateHolder settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    public final LiveData<Boolean> getBottomNavigationVisible() {
        return bottomNavigationVisible;
    }

    public final LiveData<Resource<Boolean>> getStartAutoCheckEvent() {
        return startAutoCheckEvent;
    }

    public final boolean isAutoCheckEnabled() {
        return settingsRepository.getCurrentSettings().getAutoCheck();
    }

    public final void setAutoCheck(boolean autoCheck) {
        settingsRepository.setAutoCheck(autoCheck);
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
