/*
 * Mutable record of monitoring preferences; every field except hashrateDropThreshold (default 15)
 * and the private promotionEnabled (default true) must be passed in.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Keep annotations stop ProGuard from stripping or renaming the class and its members.
 */
@Keep
@KeepClassMembers
data class Settings(
    var autoCheck: Boolean,
    var wifiOnly: Boolean,
    var refreshTime: Long,
    var workerOffline: Boolean,
    var soundNotification: Boolean,
    var hashrateDrop: Boolean,
    var blocksFindCheck: Boolean,
    var hashrateDropThreshold: Int = 15,
    var priceTag: String,
    private var promotionEnabled: Boolean = true
)
