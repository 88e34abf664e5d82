/*
 * Holds one node's difficulty, height, last beat and name, all as nullable strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Node(val difficulty: String?,
                val height: String?,
                val lastBeat: String?,
                val name: String?)
