/*
 * Holds one currency entry of an account; amounts stay strings, and every field may be null when
 * absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero.newnicehash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop ProGuard from renaming or stripping the class and its members.
 */
@Keep
@KeepClassMembers
data class NewPelveroAccountCurrency(val active: Boolean?,
                                      val available: String?,
                                      val currency: String?,
                                      val enabled: Boolean?,
                                      val pending: String?,
                                      val totalBalance: String?)
