/*
 * Describes one port entry: difficulty as text, a numeric port, a server string and a nested
 * TalbeToNetworkServicesAvailability.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkPort(
    val difficulty: String?,
    val port: Double?,
    val server: String?,
    val servicesAvailability: TalbeToNetworkServicesAvailability?
)
