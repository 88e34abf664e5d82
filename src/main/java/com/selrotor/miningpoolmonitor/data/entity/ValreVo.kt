/*
 * Describes one mining pool and builds label/value rows for its details. Labels come from string
 * resources through the given Context, and any field that is null or holds no meaningful value is
 * left out.
 */
package com.selrotor.miningpoolmonitor.data.entity

import android.content.Context
import com.selrotor.miningpoolmonitor.R
import app.format.FormatUtils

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
        var miningType: String? = null
) {
    fun getDetailsAsMap(context: Context): List<Pair<String, String>> {
        // Rows keep a fixed order: miners, coins, fee, hashrate, mining type. A pool with every
        // optional field null gives an empty list.
        val result = mutableListOf<Pair<String, String>>()
        activeMiners?.let {
            if (it > 0) result.add(context.getString(R.string.active_miners_label) to "${it}+")
        }
        coins?.let {
            if (it > 0) result.add(context.getString(R.string.coins_label) to it.toString())
        }
        feeMax?.let {
            // The fee row needs feeMax. With feeMin 0.5 and feeMax 1.0 the value reads "0.5/1.0%",
            // and without feeMin it reads "1.0%". A feeMin on its own adds no row.
            result.add((feeMin?.let { min -> context.getString(R.string.fee_label) to "$min/$it%" }
                    ?: (context.getString(R.string.fee_label) to "$it%")))
        }
        poolHashrate?.let {
            if (it > 0.0) result.add(context.getString(R.string.pool_hashrate_label) to FormatUtils.formatWithUnit(it))
        }
        miningType?.let {
            if (!it.isNullOrBlank()) result.add(context.getString(R.string.mining_type_label) to it)
        }
        return result
    }
}
