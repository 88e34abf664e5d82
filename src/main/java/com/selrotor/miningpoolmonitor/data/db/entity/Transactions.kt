/*
 * Groups one wallet's transaction list, which may be null, with its last-update time.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Transactions(var lastUpdate: Long,
                        var walletId: String,
                        var  transactions : List<Transaction>?) {

}
