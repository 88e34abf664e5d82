/*
 * Carries one interval's figures as Doubles, where sharesvalid is the only field that cannot be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen

data class MimefenIntervalX(
    val hashrate: Double?,
    val interval: Double?,
    val rewards: Double?,
    val sharesinvalid: Double?,
    val sharesvalid: Double
)
