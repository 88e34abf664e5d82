/*
 * Describes one payout with five fields, none nullable, so each must always be supplied.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MoneroPoolPaymentResponse(val amount: Double, val mixin: Int, val pt: String, val ts: Int, val txnHash: String)
