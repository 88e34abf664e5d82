/*
 * Holds one payment's amount, time and tx, each allowed to be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.icemining

data class IceminingUserPayment(
    val amount: Double?,
    val time: Double?,
    val tx: String?
)
