/*
 * Holds account figures as nullable fields: both hashrates, lastShareDiff and totalPaid are Long,
 * status is Boolean, lastPaymentTx is String, and the rest are Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.molepoolnet

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its property names as written.
 */
@Keep
@KeepClassMembers
data class MolePoolNetAccountResponse(
      val averageHashrate: Long?,
      val blocks24: Double?,
      val blocksFound: Double?,
      val currentHashrate: Long?,
      val immature: Double?,
      val lastPayment: Double?,
      val lastPaymentTx: String?,
      val lastShare: Double?,
      val lastShareDiff: Long?,
      val minerEffort: Double?,
      val pending: Double?,
      val status: Boolean?,
      val totalPaid: Long?,
      val workers: Double?
                                  )
