/*
 * Immutable holder for system load and core count, both stored as Long.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashSystem(
        val load: Long,
        val number_cores: Long) {

}
