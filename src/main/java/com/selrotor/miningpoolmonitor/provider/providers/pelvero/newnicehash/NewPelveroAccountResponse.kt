/*
 * Groups an account's per-currency entries with one overall total; either part may be null, so
 * callers must check both.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroAccountResponse(val currencies: List<NewPelveroAccountCurrency>?,
                                      val total: NewPelveroAccountTotal?)
