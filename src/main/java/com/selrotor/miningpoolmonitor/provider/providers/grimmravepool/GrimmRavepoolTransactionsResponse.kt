/*
 * Holds a transactions reply: a result flag plus string lists grouped by state (failed, resend,
 * sending and sent).
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolTransactionsResponse(
   val result: Boolean,
   val failed: List<String>,
   val resend: List<String>,
   val sending: List<String>,
   val sent: List<String>
)
