/*
 * Holds giveaway settings as nullable fields, mixing Strings, Doubles and a String list; @Keep
 * stops shrinkers removing or renaming them.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

@Keep
data class MinerPoolOrgNetworkGiveaway(
    val gvwActive: String?,
    val gvwAmount24h: String?,
    val gvwAvailableCoins: String?,
    val gvwBanned: List<String>?,
    val gvwHashMaxLimit: Double?,
    val gvwRoundLapseMinutes: String?,
    val gvwSolNeeded24h: Double?,
)
