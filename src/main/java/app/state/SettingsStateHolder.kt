/*
 * Holds the app settings in memory, publishes them as LiveData and persists each change through
 * the data source. Construction loads the stored settings synchronously and sets them as the
 * initial LiveData value. Each setter copies currentSettings with one field changed and passes the
 * copy to saveSettings, which updates the in-memory copy, notifies observers and saves it.
 */
package app.state

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.rate.Currency
import com.selrotor.miningpoolmonitor.data.entity.Settings

class SettingsStateHolder(context: Context, private val dataSource: ApiClient) {

    private val mutableSettings = MutableLiveData<Settings>()
    val settingsLiveData: LiveData<Settings> = mutableSettings

    var currentSettings: Settings
        private set


    init {
        val initialSettings = dataSource.getSettings()
        // setValue makes the loaded settings visible to observers at once, and LiveData requires
        // it to run on the main thread.
        mutableSettings.value = initialSettings
        currentSettings = initialSettings
    }

    private fun saveSettings(settings: Settings) {
        currentSettings = settings
        // postValue lets setters run off the main thread, and currentSettings is set first so a
        // following setter copies the newest value before the post is delivered.
        mutableSettings.postValue(settings)
        dataSource.saveSettings(settings)
    }

    fun setSoundEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(soundNotification = enabled))
    }

    fun setPromotionEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(promotionEnabled = enabled))
    }

    fun setAutoCheck(enabled: Boolean) {
        saveSettings(currentSettings.copy(autoCheck = enabled))
    }

    fun setWifiOnly(enabled: Boolean) {
        saveSettings(currentSettings.copy(wifiOnly = enabled))
    }

    fun setWorkerOffline(enabled: Boolean) {
        saveSettings(currentSettings.copy(workerOffline = enabled))
    }

    fun setPaymentMonitoringEnabled(enabled: Boolean) {
        saveSettings(currentSettings.copy(paymentMonitoringEnabled = enabled))
    }

    fun setBlocksFindCheck(enabled: Boolean) {
        saveSettings(currentSettings.copy(blocksFindCheck = enabled))
    }

    fun setHashrateDrop(enabled: Boolean) {
        saveSettings(currentSettings.copy(hashrateDrop = enabled))
    }

    /**
     * The threshold is stored exactly as given, with no range check here.
     */
    fun setHashrateDropThreshold(threshold: Int) {
        saveSettings(currentSettings.copy(hashrateDropThreshold = threshold))
    }

    fun setHashrateIncrease(enabled: Boolean) {
        saveSettings(currentSettings.copy(hashrateIncrease = enabled))
    }

    fun setHashrateIncreaseThreshold(threshold: Int) {
        saveSettings(currentSettings.copy(hashrateIncreaseThreshold = threshold))
    }

    fun setRefreshTime(refreshTime: Long) {
        saveSettings(currentSettings.copy(refreshTime = refreshTime))
    }

    /**
     * Settings keeps the price type as a string, so a later lookup must match the enum name
     * exactly.
     */
    fun setPriceType(priceType: Currency) {
        // Сохраняем только имя enum'а
        saveSettings(currentSettings.copy(priceTag = priceType.name))
    }
}
