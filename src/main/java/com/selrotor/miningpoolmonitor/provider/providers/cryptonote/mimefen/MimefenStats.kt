/*
 * Miner statistics held entirely as strings, even numeric-looking ones such as balance and
 * hashrate, so callers must parse them; only paymentId is non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.mimefen

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MimefenStats(val balance:String?,
                val friendlyName:String?,
                val hashes:String?,
                val hashrate:String?,
                val lastShare:String?,
                val minPayment:String?,
                val paid:String?,
                val paymentId:String) {



}
