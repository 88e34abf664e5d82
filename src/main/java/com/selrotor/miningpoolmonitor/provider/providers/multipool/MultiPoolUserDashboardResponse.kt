/*
 * Combines string-keyed currency entries, multiport status and an optional list of string-keyed
 * worker maps.
 */
package com.selrotor.miningpoolmonitor.provider.providers.multipool

import java.util.HashMap

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * workers is nullable, so readers must handle a null list before iterating.
 */
@Keep
@KeepClassMembers
data class MultiPoolUserDashboardResponse(
    val currency: HashMap<String, MultiPoolCurrency>,
    val multiport: MultiPoolMultiport,
    val workers: List<HashMap<String, MultiPoolWorker>>?
)
