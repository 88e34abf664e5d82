package com.selrotor.miningpoolmonitor.provider.providers.quanonor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ID keeps its uppercase spelling, since these annotations stop ProGuard renaming any member here.
 */
@Keep
@KeepClassMembers
data class Miner(
    val ID: String,
    val accepted: Double,
    val algo: String,
    val difficulty: Double,
    val password: String,
    val rejected: Double,
    val subscribe: Double,
    val version: String
) {
    // The worker name is carried in the password field
    val name: String
        get() = password
}
