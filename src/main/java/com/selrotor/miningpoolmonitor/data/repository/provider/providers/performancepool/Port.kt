/*
 * Holds one port's settings as an immutable value, with its variable-difficulty settings nested as
 * a VarDiff.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class Port(
    val difficulty: Double,
    val listenAddress: String,
    val name: Any,
    val tcpProxyProtocol: Any,
    val tls: Boolean,
    val tlsPfxFile: String,
    val varDiff: VarDiff
)
