package app.state

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.rate.Currency
import com.selrotor.miningpoolmonitor.data.entity.Settings

/**
 * Holds the app settings and keeps the in-memory copy, the observable value and the stored copy in
 * step. Every change goes through saveSettings.
 */
class SettingsStateHolder(context: Context, private val dataSource: ApiClient) {

    private val mutableSettings = MutableLiveData<Settings>()
    val settingsLiveData: LiveData<Settings> = mutableSettings

    var currentSettings: Settings
        private set


    /**
     * Assigning value directly means observers see the stored settings as soon as they subscribe.
     * LiveData only allows this on the main thread.
     */
    init {
        val initialSettings = dataSource.getSettings()
        mutableSettings.value = initialSettings
        currentSettings = initialSettings
    }

    /**
     * currentSettings is updated first because postValue delivers later. A following setter
     * therefore copies from this change rather than from a stale value.
     */
    private fun saveSettings(settings: Settings) {
        currentSettings = settings
        mutableSettings.postValue(settings)
        dataSource.saveSettings(settings)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(notificationsEnabled = enabled))
    }

    fun setDarkTheme(enabled: Boolean) {
        saveSettings(currentSettings.copy(darkTheme = enabled))
    }

    fun setSoundEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(soundEnabled = enabled))
    }

    fun setChartRange(range: Int) {
        saveSettings(currentSettings.copy(chartRange = range))
    }

    fun setHideBalances(hide: Boolean) {
        saveSettings(currentSettings.copy(hideBalances = hide))
    }

    fun setPollingPeriod(period: Int) {
        saveSettings(currentSettings.copy(pollingPeriod = period))
    }

    fun setPriceType(priceType: Currency) {
        // Сохраняем только имя enum'а
        saveSettings(currentSettings.copy(priceType = priceType.name))
    }

    fun setCompactMode(compact: Boolean) {
        saveSettings(currentSettings.copy(compactMode = compact))
    }

    fun setLastSyncTime(time: Long) {
        saveSettings(currentSettings.copy(lastSyncTime = time))
    }

    fun setAutoRefresh(enabled: Boolean) {
        saveSettings(currentSettings.copy(autoRefresh = enabled))
    }

    fun setVibrationEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(vibrationEnabled = enabled))
    }
}
