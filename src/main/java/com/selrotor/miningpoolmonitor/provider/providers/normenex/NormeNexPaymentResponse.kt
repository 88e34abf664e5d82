/*
 * Top-level payment reply that wraps NormeNexPaymentData; its code is a non-null Int, unlike the
 * Double? in the miner reply.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The data and message fields are non-null, so a reply without them cannot be held here.
 */
@Keep
@KeepClassMembers
data class NormeNexPaymentResponse (
    val code: Int,
    val `data`: NormeNexPaymentData,
    val message: String
)
