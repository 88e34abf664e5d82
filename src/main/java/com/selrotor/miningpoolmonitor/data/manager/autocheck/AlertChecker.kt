package com.selrotor.miningpoolmonitor.data.manager.autocheck

import alerts.WorkerAlerts
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.entity.Settings
import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Transaction
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import com.selrotor.miningpoolmonitor.data.entity.Worker

/**
 * AutoCheckWorker's alert rules for one wallet. Worker, hashrate and block rules are those of
 * WorkerAlerts, whose settings snapshot is taken here; payments and balance are compared here.
 */
class AlertChecker(wallet: Wallet, settings: Settings) {

    private val workerAlerts = WorkerAlerts(wallet, settings)

    /**
     * Compares the workers of the newest stats (index 0) with the previous ones (index 1):
     * workers online and offline, hashrate increase and drop past the settings' thresholds.
     */
    fun checkHashrate(stats: List<Stats>): List<AlertEvent> =
        workerAlerts.compareWorkers(stats[0].workers.map { it.toDb() }, stats[1].workers.map { it.toDb() })
            .mapNotNull { alert ->
                when (alert) {
                    is WorkerAlerts.Alert.WorkerOnline -> AlertEvent.WorkerOnlineEvent(alert.workerName)
                    is WorkerAlerts.Alert.WorkerOffline -> AlertEvent.WorkerOfflineEvent(alert.workerName)
                    is WorkerAlerts.Alert.HashrateIncrease ->
                        AlertEvent.HashrateIncreasedEvent(alert.workerName, alert.percentChange, alert.hashrate)
                    is WorkerAlerts.Alert.HashrateDrop ->
                        AlertEvent.HashrateDecreasedEvent(alert.workerName, alert.percentChange, alert.hashrate)
                    else -> null
                }
            }

    fun checkBlocksFound(oldBlocks: Int, newBlocks: Int): List<AlertEvent> =
        workerAlerts.checkBlocksFound(oldBlocks, newBlocks)
            .map { AlertEvent.BlocksFoundEvent((it as WorkerAlerts.Alert.BlockFound).difference) }

    /**
     * Transactions newer than the newest one known before the load. With none known before there
     * is nothing to compare with, so the first load of a wallet's payouts raises no alert.
     */
    fun checkPayments(walletName: String, cached: Transaction?, transactions: List<Transaction>): List<AlertEvent> {
        if (cached == null) return emptyList()
        return transactions.filter { it.timestamp > cached.timestamp }
            .sortedBy { it.timestamp }
            .map { AlertEvent.PaymentDetectedEvent(walletName, it) }
    }

    /**
     * Unpaid plus unconfirmed balance, compared between two stats. A snapshot whose unpaid balance
     * is the no-data value (-1) was not loaded and is not compared.
     */
    fun checkBalanceDecreased(walletName: String, previous: BalanceSnapshot, current: BalanceSnapshot): List<AlertEvent> {
        if (previous.balanceUnpaid < 0f || current.balanceUnpaid < 0f) return emptyList()
        return if (current.total < previous.total)
            listOf(AlertEvent.BalanceDecreasedEvent(walletName, previous.total, current.total))
        else emptyList()
    }

    private fun Worker.toDb() = WorkerDb(name, algo, currentHashrate, validShares, lastShare)

    data class BalanceSnapshot(val balanceUnpaid: Float, val balanceUnconfirmed: Float) {
        // An unconfirmed balance without data counts as none.
        val total: Float
            get() = balanceUnpaid + balanceUnconfirmed.coerceAtLeast(0f)
    }

    sealed class AlertEvent {
        data class WorkerOnlineEvent(val workerName: String) : AlertEvent()
        data class WorkerOfflineEvent(val workerName: String) : AlertEvent()
        data class HashrateIncreasedEvent(val workerName: String, val percent: Int, val hashrate: Float) : AlertEvent()
        data class HashrateDecreasedEvent(val workerName: String, val percent: Int, val hashrate: Float) : AlertEvent()
        data class BlocksFoundEvent(val count: Int) : AlertEvent()
        data class PaymentDetectedEvent(val walletName: String, val transaction: Transaction) : AlertEvent()
        data class BalanceDecreasedEvent(val walletName: String, val previousBalance: Float, val currentBalance: Float) :
            AlertEvent()
    }
}
