/*
 * Holds one port's settings: difficulty, listen address, TLS flag and certificate file, and a
 * nested VarDiff block; name and tcpProxyProtocol are typed Any.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Port(
    val difficulty: Double,
    val listenAddress: String,
    val name: Any,
    val tcpProxyProtocol: Any,
    val tls: Boolean,
    val tlsPfxFile: String,
    val varDiff: VarDiff
)
