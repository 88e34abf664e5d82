package com.selrotor.miningpoolmonitor.ui.home;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import alerts.AutoCheckScheduler;
import app.state.PromotedPoolsRepository;
import app.state.SettingsStateHolder;
import com.selrotor.miningpoolmonitor.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import resource.Resource;

/**
 * State of the home screen: whether the bottom navigation shows, the start of the background
 * auto-check when the settings have it on, and the loading of the promoted pools at start.
 */
public final class MainViewModel extends ViewModel {
    private final SettingsStateHolder settingsRepository;
    private final PromotedPoolsRepository promotedPoolsRepository;
    private final MutableLiveData<Boolean> bottomNavigationVisible = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Resource<Boolean>> startAutoCheckEvent = new MutableLiveData<>();

    public MainViewModel(SettingsStateHolder settingsRepository, PromotedPoolsRepository promotedPoolsRepository) {
        this.settingsRepository = settingsRepository;
        this.promotedPoolsRepository = promotedPoolsRepository;
    }

    public final LiveData<Boolean> getBottomNavigationVisible() {
        return bottomNavigationVisible;
    }

    // The bottom navigation hides on the splash, attention and best-pools screens.
    public final void onDestinationChanged(int destinationId) {
        bottomNavigationVisible.setValue(destinationId != R.id.splashFragment
                && destinationId != R.id.attentionScreenFragment
                && destinationId != R.id.followBestPoolsFragment);
    }

    // Loads the promoted pools once per run (the repository ignores later calls), with promotion as
    // the settings have it; the attention and best-pools screens route on them.
    public final void loadPromotedPools(Activity activity) {
        boolean promotionEnabled = settingsRepository.getCurrentSettings().getPromotionEnabled();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> promotedPoolsRepository.updatePromotedPools(promotionEnabled, activity, continuation));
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
