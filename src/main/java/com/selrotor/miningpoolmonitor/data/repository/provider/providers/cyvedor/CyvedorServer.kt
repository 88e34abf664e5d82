/*
 * Describes a server: its host, region, and plain and SSL port lists.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorServer(

    val host: String?,
    val ports: List<Int>?,
    val region: String?,
    val ssl_ports: List<Int>?
)
