/*
 * Holds one page of payment entries plus paging fields; each field is nullable, so callers must
 * handle absent values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.molepoolnet

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MolePoolNetPaymentsResponse(val data: List<MolePoolNetPaymentData>?, val next_page: Any?, val page: Double?, val per_page: Double?, val pre_page: Any?, val status: Boolean?, val total: Double?, val total_pages: Double?)
