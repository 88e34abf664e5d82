/*
 * Pairs one page of NewPelveroPayment entries with the NewPelveroPaymentsPagination that says
 * where that page sits.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroPaymentsResponse(
        val list: List<NewPelveroPayment>,
        val pagination: NewPelveroPaymentsPagination
)
