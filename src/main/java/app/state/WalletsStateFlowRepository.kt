package app.state

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.rate.RateSource
import app.state2.UiState
import com.selrotor.miningpoolmonitor.data.entity.ValreVo
import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.Order
import dialogs.WalletsViewModel.WalletItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps a sorted list of WalletItem in a state flow. It is rebuilt whenever the wallet list, a
 * wallet's state or the rates change.
 */
class WalletsStateFlowRepository(
    private val walletsRepository: WalletRepository,
    private val authRepository: AuthRepository,
    private val priceRepository: RateSource,
    private val walletsOrderManager: WalletsOrderManager
) : WalletRepositoryApi {

    companion object {

    }

    private val walletsFlow = MutableStateFlow<List<WalletItem>>(emptyList())
    private val walletsLiveData = walletsFlow.asLiveData()

    /**
     * Keyed by wallet id, with at most one monitoring job per wallet.
     */
    private val monitoringJobs = mutableMapOf<String, Job>()


    init {
        // First call to init the state
        updateWalletsState()
    }

    /**
     * The entry is removed even when the job already finished, so a new job can take its place.
     */
    private fun cancelJob(walletId: String) {
        monitoringJobs[walletId]?.let {
            if (it.isActive) it.cancel()
            monitoringJobs.remove(walletId)
        }
    }

    /**
     * Rebuilds every item from scratch. The price is null when the wallet has no type or price
     * tag, and the state is Idle until its LiveData holds a value. The wallets' jobs call it from
     * several threads: one rebuild at a time, so an older rebuild never overwrites a newer one.
     */
    @Synchronized
    private fun updateWalletsState() {
        val loadedWallets = walletsRepository.getWallets()
        val walletItems = loadedWallets.map {
            WalletItem(
                wallet = it,
                offlineState = it.type?.priceTag?.let { priceTag -> priceRepository.getRate(priceTag) },
                state = walletsRepository.getWalletStateLiveData(it.id).value ?: UiState.Idle.INSTANCE
            )
        }

        // do not forget to sort the list
        val sortedWalletItems = walletsOrderManager.sortWallets(walletItems)
        Log.d("WalletsStateFlow", "updateWalletsState : $sortedWalletItems")
        walletsFlow.value = sortedWalletItems
    }

    override fun getWalletState(id: String): WalletItem? {
        // we need to check whether we already have a state item with such an id
        walletsFlow.value.find { it.walletId == id }?.let { return it }
        return null
    }

    override suspend fun fetchLatestStats(scope: CoroutineScope) {
        scope.launch {
            walletsRepository.getWalletsLiveData()
                .asFlow()
                .collect { walletsList ->
                    Log.d(
                        "WalletsStateFlow",
                        "Wallets are updated. List: ${walletsList.map { it.nameFormatted() }}"
                    )
                    // Now cancel old coroutines if any and add new ones
                    if (monitoringJobs.keys.any { id -> walletsList.none { wallet -> wallet.id == id } }) {
                        // Removed wallets are those with a job but no entry in the list. Their
                        // jobs are cancelled and the list is rebuilt at once.
                        monitoringJobs.filter { walletsList.none { wallet -> wallet.id == it.key } }
                            .keys.forEach {
                                Log.d("WalletsStateFlow", "Cancel coroutine for the old $it")
                                cancelJob(it)
                            }
                        // Immediate we have to update the wallet items
                        updateWalletsState()
                    }

                    walletsList.forEach { wallet ->
                        val walletId = wallet.id
                        val activeJob = monitoringJobs[walletId]
                        // An active job is kept as is. A finished or cancelled one is dropped and
                        // relaunched below.
                        if (activeJob != null) {
                            if (!activeJob.isActive) {
                                cancelJob(walletId)
                            } else {
                                return@forEach
                            }
                        }
                        // Now launch a new coroutine and add it to the monitoring jobs
                        val job = scope.launch(Dispatchers.IO) {
                            Log.d(
                                "WalletsStateFlow",
                                "Launch new coroutine for wallet: " + wallet.nameFormatted()
                            )
                            // LiveData.asFlow emits the current value when collection starts, so
                            // each new job triggers a rebuild straight away. Every emission
                            // rebuilds the whole list, not just this wallet.
                            walletsRepository.getWalletStateLiveData(wallet.id).asFlow()
                                .collect { walletState ->
                                    Log.d(
                                        "WalletsStateFlow",
                                        "-- Statistic is received for ${wallet.nameFormatted()}"
                                    )
                                    // OK. walletState is updated, but we have to kick off repository wallet items update
                                    updateWalletsState()
                                }
                        }
                        // Stored after launch, so a later wallet list update will find it and skip
                        // relaunching.
                        monitoringJobs[walletId] = job
                    }
                }
        }.start()

        // Price observer
        scope.launch {
            // Empty rate maps are skipped, so the list is not rebuilt without prices.
            priceRepository.observeRates().collect {
                if (it.isNotEmpty()) {
                    Log.d("WalletsStateFlow", "-- Prices are received: $it")
                    updateWalletsState()
                }
            }
        }.start()
    }

    override fun isActive(wallet: Wallet): Boolean {
        return authRepository.isAuthorized(wallet)
    }

    // Stats-related
    override fun getWalletStats(wallet: Wallet): Stats? {
        return walletsRepository.getWalletStats(wallet)
    }

    override fun getStatsHistory(wallet: Wallet): List<Stats> {
        return walletsRepository.getWalletStatsHistory(wallet)
    }

    override fun getTotalStats(): Stats? {
        return walletsRepository.getTotalStats()
    }

    override fun getPromotedPools(): List<ValreVo> {
        return walletsRepository.getPromotedPools()
    }

    // Wallets repository-related
    override fun toggleWallets(walletIds: List<String>) {
        // Ids with no matching stored wallet are ignored.
        val deletingWallets = walletsRepository.getWallets().filter {
            walletIds.contains(it.id)
        }

        // Remove auth, then clear statistics for each wallet
        deletingWallets.forEach {
            // Auth and statistics are removed before the wallets themselves are deleted.
            authRepository.getAuth(it.id)?.let { auth -> authRepository.removeAuth(auth) }
            walletsRepository.clearWalletStats(it)
        }
        walletsRepository.deleteWallets(deletingWallets)
    }

    override fun refresh() {
        walletsRepository.refresh()
    }

    override fun deleteStatsBefore(timestamp: Long) {
        // Delegate to the actual statsProvider
        walletsRepository.deleteStatsBefore(timestamp)
    }

    override fun clearWallet(walletId: String) {
        walletsRepository.loadWalletStats(walletId, true) // reload through the repository, even if the stats are current
    }

    // Sorted wallet states for this api implementation
    override fun getWalletStatesLiveData(): LiveData<List<WalletItem>> {
        return walletsLiveData
    }

    override fun setWalletOrder(walletIds: List<String>) {
        walletsRepository.toggleWallets(walletIds)
    }

    /**
     * The new order must be set before sorting. The current items are re-sorted in place without
     * reloading wallets or prices.
     */
    @Synchronized
    override fun setSortOrder(order: Order) {
        walletsOrderManager.setOrder(order)
        // get current list, sort it, and update state
        val items = walletsFlow.value
        val sorted = walletsOrderManager.sortWallets(items)
        walletsFlow.value = sorted
    }
}
