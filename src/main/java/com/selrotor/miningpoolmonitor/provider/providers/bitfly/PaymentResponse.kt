/*
 * Nullable status plus a nullable PaymentData list; check both before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentResponse (val data: List<PaymentData>?, val status: String?)
