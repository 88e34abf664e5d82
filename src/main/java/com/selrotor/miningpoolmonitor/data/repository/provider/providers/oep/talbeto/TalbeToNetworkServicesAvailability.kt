/*
 * Nests inside TalbeToNetworkPort and holds two optional service objects, one of them
 * TalbeToNetworkPelvero.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkServicesAvailability(
    val mrr: TalbeToNetworkMrr?,
    val pelvero: TalbeToNetworkPelvero?
)
