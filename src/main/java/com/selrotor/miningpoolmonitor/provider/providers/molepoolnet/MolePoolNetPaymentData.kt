/*
 * Holds a payment's amount, time and tx, each nullable, with time as a Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.molepoolnet

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MolePoolNetPaymentData(val amount: Double?, val time: Double?, val tx: String?)
