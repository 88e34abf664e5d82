/*
 * Holds a pool's listing data, most of its stats optional, and turns the present ones into
 * localized label/value rows for display. getDetailsAsMap only reads fields and builds a new list
 * on each call.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import android.content.Context

import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.util.Formats

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ValreVo(
    var poolProviderId: String,
    var promoted: Boolean,

    var name: String?,
    var url: String?,

    var activeMiners: Int? = null,
    var coins: Int? = null,
    var feeMin: Double? = null,
    var feeMax: Double? = null,
    var poolHashrate: Double? = null,
    var miningType: String? = null,

    ) {
    /**
     * Returns a list of (label, value) pairs for display, skipping values
     * that are null, not positive or blank.
     */
    fun getDetailsAsMap(context: Context): List<Pair<String, String>> {
        // Row order follows the add calls: miners, coins, fee, hashrate, type; if nothing
        // qualifies the list is empty.
        val details = mutableListOf<Pair<String, String>>()

        // Active Miners
        activeMiners?.takeIf { it > 0 }?.let {
            // The "+" marks a lower bound, e.g. 120 shows as "120+".
            details.add(context.getString(R.string.active_miners_label) to "$it+")
        }

        // Coins
        coins?.takeIf { it > 0 }?.let {
            details.add(context.getString(R.string.coins_label) to "$it")
        }

        // Fee
        if (feeMin != null && feeMax != null) {
            // e.g. "0.5/1.5%"
            val feeString = "${feeMin}/${feeMax}%"
            // Fees skip the positive check, so 0.0 still shows. Double text keeps ".0", e.g. 1.0
            // and 2.0 give "1.0/2.0%". A feeMin without a feeMax adds no row.
            details.add(
                context.getString(R.string.fee_label) to feeString
            )
        } else if (feeMax != null) {
            // Only the maximum fee is known
            details.add(context.getString(R.string.fee_label) to "${feeMax}%")
        }

        // Pool Hashrate
        poolHashrate?.takeIf { it > 0.0 }?.let {
            // Zero or negative rates add no row.
            details.add(context.getString(R.string.pool_hashrate_label) to
                    Formats.formatHashrate(it)
            )
        }

        // Mining Type
        miningType?.takeIf { it.isNotBlank() }?.let {
            // Blank types are skipped; other types show as stored, untranslated.
            details.add(context.getString(R.string.mining_type_label) to it)
        }
        return details
    }

}
