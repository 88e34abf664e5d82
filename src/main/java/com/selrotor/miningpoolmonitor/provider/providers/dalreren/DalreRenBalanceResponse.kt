/*
 * Holds one balance and one wallet string for each of three coins: eth, etc and zil.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreren

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * These ProGuard annotations stop the class and its fields being renamed or stripped.
 */
@Keep
@KeepClassMembers
data class DalreRenBalanceResponse(
    val eth: Double,
    val eth_wallet: String,
    val etc: Double,
    val etc_wallet: String,
    val zil: Double,
    val zil_wallet: String
)
