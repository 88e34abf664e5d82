/*
 * Wraps a java.util.HashMap from string keys to Worker, holding one entry per key.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ralrorix

import java.util.HashMap

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Workers(
        val workers: HashMap<String, Worker>
)
