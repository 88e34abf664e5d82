/*
 * Describes one server's host and region with its plain and SSL port lists.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorServer(
    val host: String?,
    val ports: List<Int>?,
    val region: String?,
    val ssl_ports: List<Int>?
)
