/*
 * Holds one worker's hash figures along with identifer and lts; every field may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MoneroPoolWorkerResponse(val hash: Double?, val identifer: String?, val lts: Int?, val totalHash: Double?)
