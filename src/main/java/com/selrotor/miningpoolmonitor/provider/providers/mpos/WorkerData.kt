/*
 * Describes one worker: id, username, password and a Double hashrate are required, while
 * difficulty, algorithm and pool may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WorkerData(val id: Int, val username: String, val password: String, val hashrate: Double, val difficulty: Double?,
					  val algorithm: String?, val pool: String?
)
