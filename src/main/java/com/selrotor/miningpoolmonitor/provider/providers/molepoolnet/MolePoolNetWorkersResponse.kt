/*
 * Wraps a nullable list of worker entries with a status flag that is never null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.molepoolnet

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MolePoolNetWorkersResponse(val data: List<MolePoolNetWorkersData>?, val status: Boolean)
