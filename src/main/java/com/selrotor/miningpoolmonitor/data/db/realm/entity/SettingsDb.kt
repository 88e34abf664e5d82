package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.Settings
import io.realm.RealmObject

/**
 * The one stored settings record; new instances take the defaults of Settings.
 */
open class SettingsDb(
    var autoCheck: Boolean = false,
    var wifiOnly: Boolean = true,
    var refreshTime: Long = Settings.refreshPeriod.values.first(),
    var workerOffline: Boolean = true,
    var soundNotification: Boolean = true,
    var hashrateDrop: Boolean = true,
    var blocksFindCheck: Boolean = true,
    var hashrateDropThreshold: Int = 15,
    var priceTag: String = Settings().priceTag,
    var promotionEnabled: Boolean = true,
    var hashrateIncrease: Boolean = true,
    var hashrateIncreaseThreshold: Int = 15,
    var paymentMonitoringEnabled: Boolean = false
) : RealmObject() {

    constructor(settings: Settings) : this(settings.autoCheck, settings.wifiOnly, settings.refreshTime,
            settings.workerOffline, settings.soundNotification, settings.hashrateDrop, settings.blocksFindCheck,
            settings.hashrateDropThreshold, settings.priceTag, settings.promotionEnabled, settings.hashrateIncrease,
            settings.hashrateIncreaseThreshold, settings.paymentMonitoringEnabled)

    // Null when the managed object is no longer valid
    fun convert(): Settings? {
        return if (isValid) Settings(autoCheck, wifiOnly, refreshTime, workerOffline, soundNotification, hashrateDrop,
                blocksFindCheck, hashrateDropThreshold, priceTag, promotionEnabled, hashrateIncrease,
                hashrateIncreaseThreshold, paymentMonitoringEnabled) else null
    }
}
