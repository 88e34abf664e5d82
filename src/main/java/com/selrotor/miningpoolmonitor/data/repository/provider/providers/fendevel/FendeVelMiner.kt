/*
 * Wraps a nullable list of FendeVelWorker, so null and empty are distinct cases.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelMiner(
    val workers: List<FendeVelWorker>?
)
