/*
 * Carries an account's aggregate balance in one currency, with the same string amounts as each
 * currency entry, all nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NewPelveroAccountTotal(val available: String?,
                                   val currency: String?,
                                   val pending: String?,
                                   val totalBalance: String?)
