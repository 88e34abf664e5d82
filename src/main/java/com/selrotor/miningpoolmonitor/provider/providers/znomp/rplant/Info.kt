/*
 * Carries one coin's settings in nullable fields, nesting RplantLinks and a string-keyed map of
 * RplantPort entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp.rplant

import androidx.annotation.Keep

@Keep
data class Info(
    val algorithm: String?, val cn: Double?, val coin: String?, val da: String?, val div: Double?,
    val div2: Double?, val fee: String?, val links: RplantLinks?, val mature: Double?,
    val minFixed: Double?, val minimumPayment: Double?, val mm: HashMap<String, String>?, val mul: Double?,
    val namelong: String?, val paymentDoubleerval: Double?, val ports: HashMap<String, RplantPort>?,
    val stratum: String?, val symbol: String?
)
