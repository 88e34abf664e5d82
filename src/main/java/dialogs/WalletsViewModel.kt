/*
 * Backs the wallets screen. It exposes the wallet list from WalletRepositoryApi as LiveData and
 * derives an empty flag and promoted pools through MediatorLiveData. It turns selection and
 * move-mode callbacks into a SelectionState. A sort change either goes straight to the repository
 * or, for manual order, goes out as orderEvent so the UI can let the user arrange wallets and
 * return the ids through setSelectedWallets. It also drives background work: scheduling
 * auto-check, refreshing prices, pruning week-old stats and picking a wallet whose workers look
 * offline.
 */
package dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import alerts.AutoCheckScheduler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.network.okhttp.NetworkStatus
import app.rate.RateSource
import app.state.SettingsStateHolder
import app.state.WalletRepository
import app.state.WalletRepositoryApi
import app.state2.PriceHistory
import app.state2.UiState
import app.subscription.SubscriptionManager
import app.subscription.hasMonthlyPurchase
import app.util.SingleEvent
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.entity.ValreVo
import com.selrotor.miningpoolmonitor.data.entity.Request
import com.selrotor.miningpoolmonitor.data.entity.Settings
import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.Order
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.OrderType
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences.AskAutoCheck
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences.WorkerOfflineAnal
import home.SelectionController.SelectionState
import ads.AdState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds a Context for toasts, preferences, scheduling and ads; the lint check for a Context stored
 * in a ViewModel is suppressed. Construction starts an IO coroutine that fetches the latest stats,
 * so loading begins as soon as the instance exists.
 */
@SuppressLint("StaticFieldLeak")
class WalletsViewModel internal constructor(
    private val context: Context,
    private val analytics: Analytics,
    private val generalPreferences: GeneralPreferences,
    private val walletStateRepository: WalletRepositoryApi,
    private val walletRepository: WalletRepository,
    private val settingsRepository: SettingsStateHolder,
    private val priceRepository: RateSource,
    private val subscriptionManager: SubscriptionManager
) : ViewModel() {

    /**
     * Plain UI state (tab, sort position, dialog flag, first-load flag) kept here so it survives
     * configuration changes; only the setters and getters below touch these fields.
     */
    private var tabPosition = 0
    private var sortPosition = 0
    private var dialogShown = false
    private var firstLoad = true

    /**
     * Carries true when the user picked manual sorting and the UI should let wallets be arranged,
     * and false once the manual order was applied or move mode ended; SingleEvent keeps a
     * redelivered value from being handled twice.
     */
    private val _orderEvent = MutableLiveData<SingleEvent<Boolean>>()
    val orderEvent: LiveData<SingleEvent<Boolean>> = _orderEvent

    /**
     * Fed only from settings in init; it has no value until settings arrive while the mediator has
     * an active observer.
     */
    private val _promotedPools = MediatorLiveData<List<ValreVo>>()
    val promotedPools: LiveData<List<ValreVo>> = _promotedPools

    /**
     * Exposed directly from the repository. Its value is null until the repository emits;
     * findWallet then returns null and notifySelectionChanged treats the list as empty.
     */
    val walletItems: LiveData<List<WalletItem>> = walletStateRepository.getWalletStatesLiveData()

    /**
     * True when there are no wallets or the list has no value yet.
     */
    private val _emptyState = MediatorLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = _emptyState

    // The bottom panel's state: move mode, a selection of wallets, no wallets, or the plain list.
    private val _ads = MutableStateFlow<AdState>(AdState.Idle)
    val ads: StateFlow<AdState> = _ads

    private val _selectionState = MutableLiveData<SelectionState>()
    val selectionState: LiveData<SelectionState> = _selectionState
    /**
     * Inputs to notifySelectionChanged; they change only through onWalletToggled,
     * onMoveModeStarted and setSelectedWallets.
     */
    private var moveMode = false
    private var selectedCount = 0
    private var firstSelectedActive = false

    init {
        // MediatorLiveData sources run only while the mediator has an active observer, so
        // promotedPools and emptyState update only while the screen observes them.
        _promotedPools.addSource(settingsRepository.settingsLiveData) { settings ->
            onSettingsChanged(settings)
        }
        _emptyState.addSource(walletStateRepository.getWalletStatesLiveData()) { list ->
            onWalletsChanged(list)
        }
        // The scope is also handed to the repository; anything launched in viewModelScope ends
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            walletStateRepository.fetchLatestStats(viewModelScope)
        }
    }

    /**
     * With promotions off this sets an empty list, not null, so observers get a list once settings
     * arrive.
     */
    private fun updatePromotions(enabled: Boolean) {
        val promotions = if (enabled) walletStateRepository.getPromotedPools() else emptyList()
        _promotedPools.value = promotions
    }

    private fun onSettingsChanged(settings: Settings) {
        updatePromotions(settings.promotionEnabled)
    }

    private fun onWalletsChanged(list: List<WalletItem>) {
        // Ignores the list argument and rereads the LiveData's current value. postValue hands it
        // to the main thread later, so two quick changes may collapse into one update.
        _emptyState.postValue(walletStateRepository.getWalletStatesLiveData().value.isNullOrEmpty())
    }

    /**
     * Linear search over the current list; null when the list has no value or no item has that id.
     */
    fun findWallet(id: String): Wallet? {
        val item = walletItems.value?.find { it.walletId == id } ?: return null
        return item.wallet
    }

    /**
     * Stores the ids as the manual order, then posts false on orderEvent to tell the UI that move
     * mode is over.
     */
    fun applyManualOrder(walletsIds: List<String>) {
        walletStateRepository.setSortOrder(Order.Manually(OrderType.MANUALLY, walletsIds))
        _orderEvent.postValue(SingleEvent(false))
    }

    fun notifySelectionChanged() {
        // The first matching branch wins: move mode overrides any selection, and a selection
        // overrides the empty check. Example: 2 selected with the first active gives Selecting(2,
        // true); 0 selected with a null or empty list gives Disabled.
        _selectionState.value = when {
            moveMode -> SelectionState.Normal.INSTANCE
            selectedCount > 0 -> SelectionState.Selecting(selectedCount, firstSelectedActive)
            walletItems.value.isNullOrEmpty() -> SelectionState.Disabled.INSTANCE
            else -> SelectionState.Hidden.INSTANCE
        }
    }

    // The list reports how many wallets are selected (0 when the selection ended) and whether the
    // first one is active.
    fun onWalletToggled(selectedCount: Int, firstSelectedActive: Boolean) {
        this.selectedCount = selectedCount
        this.firstSelectedActive = firstSelectedActive
        notifySelectionChanged()
    }

    fun onMoveModeStarted() {
        moveMode = true
        notifySelectionChanged()
    }

    /**
     * Ends move mode: the wallets' ids in the order shown become the manual order; null keeps the
     * order there was.
     */
    fun setSelectedWallets(walletsIds: List<String>?) {
        // Clears move mode without calling notifySelectionChanged, so selectionState keeps its
        // last value until the next toggle or an explicit notify.
        moveMode = false
        if (walletsIds != null) applyManualOrder(walletsIds) else _orderEvent.postValue(SingleEvent(false))
    }

    fun getWorkerOfflineAnal(address: String): WorkerOfflineAnal =
        generalPreferences.getWorkerOfflineAnal(context, address)

    fun updatePreferences() {
        generalPreferences.incrementOpenWalletDetailsCount(context)
    }

    fun isWalletValid(wallet: Wallet): Boolean = walletStateRepository.isActive(wallet)

    fun scheduleAutoCheck() {
        val settings = settingsRepository.currentSettings
        if (!settings.autoCheck) {
            AutoCheckScheduler.cancel(context)
            return
        }

        val totalStats = walletStateRepository.getTotalStats()
        // No total stats, or a lastUpdate of -1, leaves no time to count from, so any pending
        // check is cancelled.
        if (totalStats == null || totalStats.lastUpdate == -1L) {
            AutoCheckScheduler.cancel(context)
            return
        }

        // Example: refreshTime 600000 ms with the last update 9.5 minutes ago gives delay 30000,
        // under the 60000 floor, so a full refreshTime is scheduled. An update 2 minutes ago gives
        // 480000, which is scheduled as is. A last update older than refreshTime makes delay
        // negative and also falls back to refreshTime.
        val delay = totalStats.lastUpdate + settings.refreshTime - System.currentTimeMillis()
        AutoCheckScheduler.schedule(context, if (delay < 1000 * 60) settings.refreshTime else delay)
    }

    fun sendSupportRequest(wallet: Wallet, email: String, userComment: String, list: List<Request>) {
        analytics.report(wallet, email, userComment, list)
    }

    fun trackScreenView() {
        analytics.removeOldLogFiles()
    }

    fun setDialogShown(dialogShown: Boolean) {
        this.dialogShown = dialogShown
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    fun setAskAutoCheck(askAutoCheck: AskAutoCheck) =
        generalPreferences.saveAskAutoCheck(context, askAutoCheck)

    fun setSortPosition(sortPosition: Int) {
        this.sortPosition = sortPosition
    }

    /**
     * Every choice is logged first. Manual order isn't stored here: it only posts true so the UI
     * can let the user arrange wallets, while any other type becomes an Auto order at once.
     */
    fun changeOrder(order: OrderType) {
        analytics.logEventMap(
            "wallets_sort", mapOf(
                "type" to order.name,
            )
        )
        when (order) {
            OrderType.MANUALLY -> _orderEvent.postValue(SingleEvent(true))
            else -> walletStateRepository.setSortOrder(Order.Auto(order))
        }
    }

    fun setWorkerOfflineAnal(address: String, workerOfflineAnal: WorkerOfflineAnal) =
        generalPreferences.saveWorkerOfflineAnal(context, address, workerOfflineAnal)

    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    fun reloadWallets() = walletStateRepository.refresh()

    // Asks for the list's native ad; the answer goes to ads.
    fun loadAds() {
        // Each call starts a new request, and whichever answer arrives last sets ads: a native ad
        // as Loaded or an error as Failed. Until then ads keeps its previous value, Idle at first.
        AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd { _ads.value = AdState.Loaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    _ads.value = AdState.Failed
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun updatePrices() {
        viewModelScope.launch(Dispatchers.IO) {
            // Offline, only priceRepository.refresh() runs; no expiry or tag list is computed.
            if (!NetworkStatus.isConnected(context)) {
                priceRepository.refresh()
                return@launch
            }
            // Prices expire after 3 hours with a monthly purchase, 6 hours otherwise
            val expire = if (subscriptionManager.purchases.hasMonthlyPurchase())
                10800000L else 21600000L

            // Distinct lowercase price tags of all wallets, skipping wallets without a type or
            // tag. Example: tags BTC, btc and ETH give [btc, eth]. Nothing is requested when no
            // wallet has a tag.
            val poolsWithPrice = walletRepository.getWallets()
                .mapNotNull { it.type?.priceTag?.lowercase() }
                .toSet()
                .toList()
            if (poolsWithPrice.isEmpty()) return@launch
            priceRepository.updatePrices(poolsWithPrice, expire)
        }
    }

    fun reloadWallet(walletId: String) {
        // Checks run in order: connectivity, then presence in the current list (it returns
        // silently if the wallet is absent), then whether the wallet is active.
        if (!NetworkStatus.isConnected(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.no_internet_to_load_first_data),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val wallet = findWallet(walletId) ?: return
        if (!isWalletValid(wallet)) {
            val message = String.format(
                context.getString(R.string.wallet_config_problem),
                wallet.nameFormatted()
            )
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            return
        }

        val stats = walletStateRepository.getWalletState(walletId)?.stats
        // Missing stats, or stats older than 30000 ms, clear the wallet's state; newer stats only
        // show the limit toast. Example: stats updated 45 s ago are cleared, while stats from 10 s
        // ago give the toast.
        if (stats == null || System.currentTimeMillis() - stats.lastUpdate > 30 * 1000) {
            walletStateRepository.clearWallet(walletId)
            return
        }

        Toast.makeText(
            context, context.getString(R.string.reload_1_min_limit),
            Toast.LENGTH_LONG
        ).show()
    }

    fun getAutoCheckState(): AskAutoCheck = generalPreferences.getAskToEnableAutoCheck(context)

    /**
     * True only for an active wallet whose state currently holds stats.
     */
    fun hasStats(wallet: Wallet): Boolean {
        val isWalletValid = isWalletValid(wallet)
        val walletState = walletStateRepository.getWalletState(wallet.id)
        return walletState?.stats != null && isWalletValid
    }

    fun removeOldStats() {
        // 604800000 ms is seven days; the Int product stays below Int.MAX_VALUE before it is
        // subtracted from the Long time.
        val time = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7
        walletStateRepository.deleteStatsBefore(time)
    }

    fun deleteWallets(walletIds: List<String>) {
        walletStateRepository.toggleWallets(walletIds)
    }

    fun findWalletToCheck(): Wallet? {
        try {
            // Only active wallets are scanned, in repository order, and the first match is
            // returned.
            val list = walletRepository.getWallets()
                .filter { it.active }

            for (wallet in list) {
                val walletHistory = walletStateRepository.getStatsHistory(wallet)
                // Needs at least four history entries. The wallet qualifies when each of the first
                // three has zero hashrate or an empty worker list.
                if (walletHistory.size <= 3) continue
                if (walletHistory.subList(0, 3)
                        .filter { it.hashrate == 0f || it.workers.isEmpty() }.size == 3
                ) {
                    try {
                        val workerOfflineAnal = getWorkerOfflineAnal(wallet.address)
                        // No saved answer, or Online, returns the wallet. NotNow returns it only
                        // after more than 259200000 ms (3 days) since its timestamp. Any other
                        // answer skips to the next wallet.
                        return when {
                            workerOfflineAnal.type == null ||
                                    workerOfflineAnal.type == WorkerOfflineAnal.Type.Online -> {
                                wallet
                            }

                            workerOfflineAnal.type == WorkerOfflineAnal.Type.NotNow &&
                                    System.currentTimeMillis() - workerOfflineAnal.timestamp > 1000 * 60 * 60 * 24 * 3 -> {
                                wallet
                            }

                            else -> continue
                        }
                    } catch (ex: Exception) {
                        // A failure while reading or judging the saved answer resets it to Online
                        // with timestamp 0 and moves on to the next wallet, so a later call
                        // returns this wallet if its history still matches.
                        ex.printStackTrace()
                        //reset worker offline alert
                        setWorkerOfflineAnal(
                            wallet.address,
                            WorkerOfflineAnal(WorkerOfflineAnal.Type.Online, 0L)
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while listing wallets or reading history ends the scan with null.
            ex.printStackTrace()
        }
        return null
    }

    fun needsWorkerCheck(): Boolean {
        val autoCheckEnabled = settingsRepository.currentSettings.autoCheck
        if (autoCheckEnabled) return false

        val state = getAutoCheckState()
        // An answered prompt (it can't be asked again) blocks the check for "no need" (time -1) or
        // while less than 86400000 ms (24 h) has passed. An unanswered prompt never blocks here.
        if (!state.canAsk && (state.time == -1L || System.currentTimeMillis() - state.time < 1000 * 60 * 60 * 24))
            return false

        // The wallets come from the repository: the list's LiveData has no value before the view
        // starts. True only when at least one wallet has stats whose hashrate differs from the
        // default placeholder.
        return walletRepository.getWallets()
            .mapNotNull { walletStateRepository.getWalletStats(it) }
            .any { it.hashrate != StatsDb.invalidHashrate() }
    }

    fun removeWallets(ids: List<String>) {
        walletStateRepository.setWalletOrder(ids)
    }

    fun isDialogShown(): Boolean = dialogShown

    fun isFirstLoad(): Boolean = firstLoad

    fun getSortPosition(): Int = sortPosition

    fun getTabPosition(): Int = tabPosition

    fun logEvent(key: String, bundle: Bundle) {
        analytics.logEvent(key, bundle)
    }

    /**
     * One row of the wallet list: the wallet, its PriceHistory (which may be null) and its
     * UiState.
     */
    class WalletItem(
        val wallet: Wallet,
        val offlineState: PriceHistory?,
        val state: UiState,
    ) {
        val walletId: String get() = wallet.id

        /**
         * Ready and Loading both carry stats, so a Loading row can still expose numbers; any other
         * state gives null.
         */
        val stats: Stats?
            get() = when (state) {
                is UiState.Ready -> state.stats
                is UiState.Loading -> state.stats
                else -> null
            }

        /**
         * Equality covers all three fields. hashCode mixes the same fields with the usual 31
         * multiplier, so equal items always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WalletItem) return false

            if (wallet != other.wallet) return false
            if (offlineState != other.offlineState) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            var result = wallet.hashCode()
            result = 31 * result + (offlineState?.hashCode() ?: 0)
            result = 31 * result + state.hashCode()
            return result
        }

        /**
         * Shows only the formatted name and the state's class name, not the stats.
         */
        override fun toString(): String {
            return "${wallet.nameFormatted()} state: ${state::class.java.simpleName}"
        }
    }
}
