package com.selrotor.miningpoolmonitor.data.repository.provider.providers.quanonor

/**
 * accepted, rejected and subscribe are Doubles; the worker name is exposed through name.
 */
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
    // The pool reports the worker name in the password field
    val name: String
        get() = password
}
