/*
 * Mutable price record keyed by id and type, stamped with a lastUpdate time.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Price(
    var id: String,
    var type: String,
    var lastUpdate: Long,
    var price: Float
)
