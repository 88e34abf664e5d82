/*
 * Holds the user's monitoring preferences as one mutable value object with defaults, plus the
 * table of refresh choices. The stored currency string becomes a Currency value only when it is
 * read through getPriceType.
 */
package com.selrotor.miningpoolmonitor.data.entity

import com.selrotor.miningpoolmonitor.R
import app.rate.Currency

data class Settings(
        var autoCheck: Boolean = false,
        var wifiOnly: Boolean = true,
        var refreshTime: Long = refreshPeriod.values.first(),
        var workerOffline: Boolean = true,
        var soundNotification: Boolean = true,
        var hashrateDrop: Boolean = true,
        var blocksFindCheck: Boolean = true,
        var hashrateDropThreshold: Int = 15,
        var priceTag: String = Currency.USD.toString(),
        var promotionEnabled: Boolean = true,
        var hashrateIncrease: Boolean = true,
        var hashrateIncreaseThreshold: Int = 15,
        var paymentMonitoringEnabled: Boolean = false
) {
    companion object {
        // Label resource of each refresh option to its interval in milliseconds
        val refreshPeriod = mapOf(
                R.string.period_5_min to 1000L * 60 * 5,
                R.string.period_15_min to 1000L * 60 * 15,
                R.string.period_30_min to 1000L * 60 * 30,
                R.string.pedior_1_hour to 1000L * 60 * 60,
                R.string.period_3_hour to 1000L * 60 * 60 * 3,
                R.string.period_12_hour to 1000L * 60 * 60 * 12
        )
    }

    fun getPriceType(): Currency {
        return try {
            // A tag that matches no Currency constant name makes valueOf throw, so reading falls
            // back to USD instead of failing.
            Currency.valueOf(priceTag);
        } catch (e: IllegalArgumentException) {
            Currency.USD
        }
    }
}
