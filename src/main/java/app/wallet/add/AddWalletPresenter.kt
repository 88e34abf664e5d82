/*
 * Drives adding or editing a wallet: the user picks a pool provider and a coin (wallet type) in
 * either order, reviews a summary, then saves to Realm. The selection lives in poolProvider,
 * selectedCoin and editingWallet. Each navigation method changes that state and then calls
 * showScreen, which records the tab, sets the list type and refills the pool or coin list.
 * addWallet checks the address, classifies the wallet with WalletVerification, and may gate the
 * save behind a rewarded ad before saveWallet writes it and refreshes WalletRepository.
 */
package app.wallet.add

import android.os.Bundle
import android.util.Log
import app.analytics.Analytics
import app.format.CoinRegistry
import app.format.WalletCoin
import app.pools2.CoinProvider
import app.pools2.PoolCoin
import app.realm.addWalletIfAbsent
import app.realm.deleteStatsForWallet
import app.realm.deleteWalletById
import app.realm.findCurrentStatsForWallet
import app.realm.generateUniqueId
import app.realm.getDefaultRealm
import app.realm.queryWallets
import app.state.AuthRepository
import app.state.WalletRepository
import app.subscription.SubscriptionManager
import app.subscription.hasMonthlyPurchase
import app.ui.wallets.WalletScreenView
import app.verification.WalletVerification
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import io.realm.Realm
import ads.AdsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class AddWalletPresenter(val view: WalletScreenView, private val model: CoinProvider)
    : KoinComponent {

    /**
     * Set only by showScreen, so it stays uninitialized until some screen has been shown.
     */
    lateinit var type: WalletScreenView.ScreenTab

    private var poolProvider: WalletCoin? = null
    private var selectedCoin: PoolCoin? = null
    /**
     * Non-null only after editWallet succeeds, and cleared by reset; it turns off ads and changes
     * back and duplicate handling.
     */
    private var editingWallet: WalletDb? = null

    private val preferences by inject<SubscriptionManager>()
    private val walletManager by inject<AuthRepository>()
    private val walletsRepository by inject<WalletRepository>()
    val analytics by inject<Analytics>()
    private val adManager by inject<AdsManager>()


    /**
     * Last applied search text. search compares against it to skip repeated input, and showScreen
     * and the reset paths clear it.
     */
    private var searchQuery: String = ""

    /**
     * Clears the whole selection, including an edited wallet, then starts again on the pool tab
     * with unfiltered coin and pool lists.
     */
    fun reset() {
        selectedCoin = null
        poolProvider = null
        editingWallet = null
        view.run {
            setLoading(true)
            showResult(null)
            setCoins(model.getAllCoins(model.getPools(), null), true)
            setPools(model.getPools(), true)
            showScreen(WalletScreenView.ScreenTab.POOL)
        }
    }


    /**
     * Returns true when back is handled here. Before any screen has been shown it returns true.
     * With a non-empty search it only calls showProgress. While an existing wallet is being edited
     * it returns false so the screen can close. Otherwise handleBack steps the selection back.
     */
    fun onBackPressed(): Boolean {
        if (!this::type.isInitialized) return true
        if (searchQuery.isNotEmpty()) {
            view.showProgress()
            return true
        }
        return if (editingWallet == null)
            handleBack() else noPendingBack()
    }

    private fun noPendingBack() = false

    /**
     * No selection returns false. With both pool and coin it clears the fields and goes back to
     * the coin choice. With only a coin it returns to the full coin tab. With only a pool,
     * resetToPools runs.
     */
    private fun handleBack(): Boolean {
        if (poolProvider == null && selectedCoin == null)
            return false

        if (poolProvider != null && selectedCoin != null) {
            view.run {
                setAddress("")
                setName("")

                val coins = model.getCoinsByPool(poolProvider?.coinId)
                // A pool offering at most one coin had that coin chosen automatically in
                // selectPool, so a coin tab would offer nothing to choose and the flow falls back
                // to pools.
                if (coins.size <= 1)
                    resetToPools()
                else {
                    showResult(poolProvider)
                    setCoins(coins)
                    selectedCoin = null
                    showScreen(WalletScreenView.ScreenTab.COIN)
                }
            }

        } else if (poolProvider == null && selectedCoin != null) {
            this.searchQuery = ""
            view.run {
                setCoins(model.getAllCoins(model.getPools(), null))
                showResult(null)
                setLoading(true)
                poolProvider = null
                selectedCoin = null
                showScreen(WalletScreenView.ScreenTab.COIN)
            }
        } else resetToPools()
        return true
    }

    private fun resetToPools() {
        this.searchQuery = ""
        view.run {
            setPools(model.getPools())
            setCoins(model.getAllCoins(model.getPools(), null))
            showResult(null)
            setLoading(true)
            poolProvider = null
            selectedCoin = null
            showScreen(WalletScreenView.ScreenTab.POOL)
        }
    }

    /**
     * Every tab change clears searchQuery and calls showProgress. SUMMARY is the only tab reported
     * as not data-loaded.
     */
    private fun showScreen(tab: WalletScreenView.ScreenTab) {
        this.type = tab

        view.run {
            setTab(type)

            when (tab) {
                WalletScreenView.ScreenTab.POOL -> view.setListType(WalletScreenView.ListType.POOLS)
                WalletScreenView.ScreenTab.COIN -> view.setListType(WalletScreenView.ListType.COINS)
                else -> view.setListType(WalletScreenView.ListType.SUMMARY)
            }

            setBusy(false)
            setDataLoaded(type != WalletScreenView.ScreenTab.SUMMARY)
            this@AddWalletPresenter.searchQuery = ""
            showProgress()

            // This runs last, so for POOL and COIN it replaces any list a caller set just before.
            // Pools are narrowed by the chosen coin's wallet type and coins by the pool's coinId,
            // with null meaning no narrowing.
            when (tab) {
                WalletScreenView.ScreenTab.POOL -> setPools(model.getPoolsForWalletType(
                        selectedCoin?.walletType))
                WalletScreenView.ScreenTab.COIN -> setCoins(model.getAllCoins(model.getPools(), poolProvider?.coinId))
                else -> {}
            }
        }

    }

    fun showCoinsScreen() {
        showScreen(WalletScreenView.ScreenTab.COIN)
    }

    fun showPoolsScreen() {
        showScreen(WalletScreenView.ScreenTab.POOL)
    }

    fun showAllPools() {
        val pools = model.getPools()
        view.setPools(pools)
        showScreen(WalletScreenView.ScreenTab.POOL)
    }

    fun hasSelection(): Boolean {
        return poolProvider != null || selectedCoin != null
    }

    fun performAction() {
        view.performAction()
    }

    /**
     * A coin already chosen goes straight to the summary. A pool with no wallet types also goes to
     * the summary, with a null coin. With exactly one type, that type becomes selectedCoin
     * automatically. With several types, the coin tab opens.
     */
    fun selectPool(poolProvider: WalletCoin) {
        this.poolProvider = poolProvider

        view.run {
            setLoading(false)

            val screenTab: WalletScreenView.ScreenTab
            val coin: PoolCoin?

            when {
                selectedCoin != null -> {
                    // isAdRequired is evaluated now, so the summary reflects whether saving will
                    // need an ad.
                    showStats(poolProvider, selectedCoin!!, isAdRequired())
                    showResult(null)
                    screenTab = WalletScreenView.ScreenTab.SUMMARY
                }
                poolProvider.walletTypes.isEmpty() -> {
                    showStats(poolProvider, null, isAdRequired())
                    showResult(null)
                    screenTab = WalletScreenView.ScreenTab.SUMMARY
                }
                poolProvider.walletTypes.size == 1 -> {
                    coin = PoolCoin(poolProvider.coinId, poolProvider.walletTypes.first())
                    selectedCoin = coin
                    showStats(poolProvider, coin, isAdRequired())
                    showResult(null)
                    screenTab = WalletScreenView.ScreenTab.SUMMARY
                }
                else -> {
                    showResult(poolProvider)
                    setCoins(model.getCoinsByPool(this@AddWalletPresenter.poolProvider?.coinId))
                    screenTab = WalletScreenView.ScreenTab.COIN
                }
            }

            showScreen(screenTab)
        }

    }

    /**
     * Does nothing when the pool offers at most one coin. showResult runs after showScreen so the
     * chosen pool stays displayed.
     */
    fun showCoinPicker() {
        val coins = model.getCoinsByPool(poolProvider?.coinId)
        if (coins.size <= 1) return

        selectedCoin = null
        view.run {
            setCoins(coins)
            showScreen(WalletScreenView.ScreenTab.COIN)
            showResult(poolProvider)
        }
    }

    /**
     * Drops the pool but keeps the coin, listing only pools that support its wallet type.
     */
    fun showPoolsForCoin() {
        poolProvider = null
        val pools = model.getPoolsForWalletType(selectedCoin?.walletType)

        view.run {
            setPools(pools)
            showResult(selectedCoin)
            if (selectedCoin == null)
                setLoading(true)
            showScreen(WalletScreenView.ScreenTab.POOL)
        }

    }

    /**
     * Without a pool the user is sent on to pick one for this coin. With a pool, the pair is
     * complete and the summary opens.
     */
    fun selectCoin(coinType: PoolCoin) {
        selectedCoin = coinType
        view.run {
            setLoading(false)
            if (poolProvider == null) {
                setPools(model.getPoolsForWalletType(selectedCoin?.walletType))
                showScreen(WalletScreenView.ScreenTab.POOL)
                showResult(coinType)
            } else {
                showStats(poolProvider!!, coinType, isAdRequired())
                showResult(null)
                showScreen(WalletScreenView.ScreenTab.SUMMARY)
            }
        }
    }

    /**
     * Undoes the pool first, or else the coin. With neither, it returns without touching the view,
     * so showResult(null) runs only after a step was undone.
     */
    fun goBack() {
        if (poolProvider != null) {
            view.setLoading(true)
            poolProvider = null

            view.run {
                setCoins(model.getCoinsByPool(null))
                setPools(model.getPools())
                showScreen(WalletScreenView.ScreenTab.POOL)
            }
        } else if (selectedCoin != null) {
            view.setLoading(true)
            selectedCoin = null

            view.run {
                setCoins(model.getCoinsByPool(poolProvider?.coinId))
                setPools(model.getPools())
                showScreen(WalletScreenView.ScreenTab.COIN)
            }
        } else return
        view.showResult(null)
    }

    /**
     * Pools match case-insensitively on name or url, and the busy flag is set when none match.
     * Coins come from the selected pool's wallet types, or from all coins when no pool is
     * selected.
     */
    fun search(searchInput: String) {
        if (searchQuery == searchInput) return
        this.searchQuery = searchInput

        model.getPoolsForWalletType(selectedCoin?.walletType)
                .filter {
                    searchInput.isEmpty() ||
                            it.pool.name.contains(searchInput, true) ||
                            it.pool.url.contains(searchInput, true)

                }
                .let {
                    view.setPools(it)
                    view.setBusy(it.isEmpty())
                }

        val walletTypes = poolProvider?.walletTypes
        val coins = poolProvider
                ?.takeIf { walletTypes != null }
                ?.let { pool ->
                    walletTypes?.map { PoolCoin(pool.coinId, it) }
                } ?: model.getAllCoins(model.getPools(), null)

        coins
                .filter {
                    searchInput.isEmpty() ||
                            it.walletType.name.contains(searchInput, true) ||
                            it.walletType.priceTag.contains(searchInput, true)
                }.distinctBy { it.walletType.name.toLowerCase(Locale.getDefault()) + it.walletType.paymentType }
                .let {
                    view.setCoins(it)
                }
    }

    /**
     * Editing never needs an ad. Otherwise an ad is needed when there is no monthly purchase and
     * the ad manager can show ads.
     */
    fun isAdRequired(): Boolean {
        return editingWallet == null && !preferences.purchases.hasMonthlyPurchase() && adManager.canShowAds()
    }

    /**
     * Errors are shown only while a pool is selected and are dropped otherwise.
     */
    fun reportError(e: Exception) {
        poolProvider?.also {
            view.showLoadError(it, e)
        }
    }

    /**
     * An invalid Realm object is ignored. The wallet must resolve to a registry entry and carry a
     * wallet type, because the coin is built with a non-null assertion.
     */
    fun editWallet(wallet: WalletDb) {
        if (!wallet.isValid) return

        editingWallet = wallet

        poolProvider = CoinRegistry.INSTANCE.findById(wallet.providerId) ?: return
        selectedCoin = PoolCoin(wallet.providerId, wallet.getWalletType()!!)

        view.run {
            showStats(poolProvider!!, selectedCoin!!, isAdRequired())
            showResult(null)
            setLoading(false)

            setName(wallet.name)
            setAddress(wallet.addr)

            showScreen(WalletScreenView.ScreenTab.SUMMARY)

        }
    }

    /**
     * s supplies the id for a new wallet. A blank address sets an error title and saves nothing.
     * Without a chosen coin, a default WalletTypeDb is used.
     */
    fun addWallet(walletAddress: String, walletName: String, s: String?) {

        val poolProvider = poolProvider ?: return
        val selectedCoin = selectedCoin
        val walletType = selectedCoin?.walletType ?: WalletTypeDb("", false, "")
        if (walletAddress.isBlank()) {
            view.setTitleRes(R.string.address_is_empty)
            return
        }

        val realm = getDefaultRealm()
        // The id comes from the edited wallet first, then s, then a newly generated one. When
        // editing, the rewritten record keeps the old uniqueId.
        val uniqueId = editingWallet?.uniqueId ?: s ?: realm.generateUniqueId()
        val wallet = WalletDb(uniqueId,
                true,
                walletName,
                walletAddress,
                walletType.name,
                walletType,
                poolProvider.coinId,
                System.currentTimeMillis())


        // Stats are looked up for the wallet being edited, or for the new record when adding.
        val hasStats = realm.findCurrentStatsForWallet(editingWallet ?: wallet) != null
        val editing = editingWallet != null
        val result: WalletVerification.Result = WalletVerification.verify(editing, hasStats, wallet, realm.queryWallets() ?: listOf())
        Log.d("AddWalletVerification", "verify: $result")

        // Without authorization nothing is saved; the wallet's stats are shown instead.
        if (walletManager.isAuthorized(wallet.convert())) {
            // A duplicate shows an error while adding, but merely closes the screen while editing.
            if (result == WalletVerification.Result.DUPLICATED) {
                if (editingWallet == null)
                    view.setTitleRes(R.string.address_is_already_exist)
                else view.closeScreen()
            } else {
                verifyAndSave(realm, result, wallet, poolProvider, editingWallet)
            }
        } else view.showWalletStats(poolProvider, wallet)

        // Closed as soon as verifyAndSave returns, whichever path it took.
        realm.close()
    }

    /**
     * When an ad is needed, the screen shows refreshing and swipe is disabled. The first lambda
     * restores the screen and shows the empty state without saving. The trailing lambda saves
     * using its own realm, closed by use, rather than the one addWallet closes on return.
     */
    private fun verifyAndSave(realm: Realm, result: WalletVerification.Result, wallet: WalletDb, poolProvider: WalletCoin, oldWallet: WalletDb?) {
        if (isAdRequired()) {
            view.run {
                setRefreshing(true)
                setSwipeEnabled(false)
            }
            adManager.showRewardedVideo("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    {
                        view.run {
                            showEmptyState()
                            setRefreshing(false)
                            setSwipeEnabled(true)
                        }
                    }
            ) {
                view.run {
                    setRefreshing(false)
                    setSwipeEnabled(true)
                }
                getDefaultRealm().use { saveWallet(it, result, wallet, poolProvider, oldWallet) }
            }
        } else saveWallet(realm, result, wallet, poolProvider, oldWallet)
    }

    private fun saveWallet(realm: Realm, result: WalletVerification.Result, wallet: WalletDb, poolProvider: WalletCoin, oldWallet: WalletDb?) {
        when (result) {

            WalletVerification.Result.NEW -> {
                realm.addWalletIfAbsent(wallet)

                view.showAddress(wallet.addr, poolProvider.pool.name)
                val params = Bundle().apply {
                    // With coinId "eth" and typeName "pplns" the value is "eth:pplns"; with an
                    // empty typeName it is just "eth".
                    putString("type", "${poolProvider.coinId}${if (wallet.typeName.isNotEmpty()) ":${wallet.typeName}" else ""}")
                }
                analytics.logEvent("create_wallet", params)

                view.closeScreen(Bundle().apply {
                    putString("uuid", wallet.uniqueId)
                })
            }
            WalletVerification.Result.RENEW -> {
                oldWallet?.let {
                    // The old record's id is used while that object is still valid; otherwise the
                    // new wallet's id is used.
                    val uniqueId = if (it.isValid) it.uniqueId else wallet.uniqueId
                    // RENEW removes the old wallet's stats as well, while CHANGED keeps them. Both
                    // delete before adding, so the if-absent add does not meet an old record with
                    // the same uniqueId.
                    realm.deleteStatsForWallet(oldWallet)
                    realm.deleteWalletById(uniqueId)
                }

                realm.addWalletIfAbsent(wallet)
                view.closeScreen()
            }
            WalletVerification.Result.CHANGED -> {
                oldWallet?.let {
                    realm.deleteWalletById(if (it.isValid) it.uniqueId else wallet.uniqueId)
                }

                realm.addWalletIfAbsent(wallet)
                view.closeScreen(Bundle().apply {
                    putString("uuid", wallet.uniqueId)
                })
            }
            else -> {}
        }
        // Runs for every result, including those that write nothing.
        walletsRepository.refresh()
    }

}
