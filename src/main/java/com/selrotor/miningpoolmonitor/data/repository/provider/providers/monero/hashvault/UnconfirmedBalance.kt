/*
 * Holds two nullable Collective values, one named collective, one solo.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

data class UnconfirmedBalance(
    val collective: Collective?,
    val solo: Collective?
)
