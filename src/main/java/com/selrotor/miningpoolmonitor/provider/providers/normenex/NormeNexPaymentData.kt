/*
 * Groups the payouts for one coin with a total count and a help url; the list may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The total is its own Int field, and nothing here ties it to the list's size.
 */
@Keep
@KeepClassMembers
data class NormeNexPaymentData(
     val coin: String,
     val help_pay_url: String,
     val list: List<NormeNexPayment>?,
     val total: Int
)
