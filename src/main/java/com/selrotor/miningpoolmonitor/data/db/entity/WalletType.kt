/*
 * Describes a wallet kind with its solo flag, price tag and hashrate label.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers
import java.util.UUID

@Keep
@KeepClassMembers
data class WalletType(
        var id: String = UUID.randomUUID().toString(),
        var name: String,
        var isSolo: Boolean = false,
        var priceTag: String = "",
        var extLabel: String = "h/s"
) {

}
