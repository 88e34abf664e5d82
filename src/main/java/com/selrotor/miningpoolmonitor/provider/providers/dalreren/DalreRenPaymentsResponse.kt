/*
 * Groups payments by coin, and each of the three lists is nullable, so callers must handle null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreren

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalreRenPaymentsResponse(
    val eth: List<DalreRenPayment>?,
    val etc: List<DalreRenPayment>?,
    val zil: List<DalreRenPayment>?
)
