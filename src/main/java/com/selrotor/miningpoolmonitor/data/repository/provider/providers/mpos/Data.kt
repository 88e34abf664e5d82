/*
 * Pairs required Personal details with a Balance that may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class Data(
    val personal: Personal,
    val balance: Balance?
)
