/*
 * Holds a wallet's unpaid and unconfirmed balance for one type.
 */
package com.selrotor.miningpoolmonitor.data.entity

data class BalanceExtended(val walletId: String, val type:String, val balanceUnpaid: Float, val balanceUnconfirmed: Float)
