/*
 * Holds a worker name, difficulty and hashrate, any of which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelWorker(val difficulty: Double?, val hashrate: Double?, val name: String?)
