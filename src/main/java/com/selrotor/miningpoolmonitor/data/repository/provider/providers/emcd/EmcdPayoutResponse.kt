/*
 * Wraps a nullable list of payouts, so null and empty are distinct cases.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdPayoutResponse(
    val payouts: List<EmcdPayout>?
)
