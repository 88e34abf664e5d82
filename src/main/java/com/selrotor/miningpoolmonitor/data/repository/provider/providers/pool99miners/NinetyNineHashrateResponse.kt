/*
 * Pairs a success flag with a HashrateData payload held in the property data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pool99miners

data class NinetyNineHashrateResponse(
    val `data`: HashrateData,
    val success: Boolean,
)
