/*
 * One transaction record whose amount, creation time, id and confirmation data are all held as
 * Strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sigmapool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SigmapoolTransactionResponse(
    val amount: String,
    val created: String,
    val id: String,
    val transactionconfirmationdata: String
)
