/*
 * Holds a single nullable FendeVelTransactionsMiner that callers must check for null first.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelUserTransactionsResponse(val miner: FendeVelTransactionsMiner?)
