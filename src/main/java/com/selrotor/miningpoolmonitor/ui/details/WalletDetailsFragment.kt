/*
 * Shows one mining wallet's details: identity, balance, hashrate, workers, shares, network figures
 * and payouts, plus charts, a rating prompt and a native ad. onViewCreated loads the wallet from
 * WalletViewModel, stores it in the `wallet` field and leaves the screen through finishActivity
 * when the wallet, its stats, its pool provider or its type is missing, or when it is inactive.
 * onStart then calls bindWallet, which wires the views and runs loadWallet → loadStats →
 * updateWallet. updateWallet shows cached stats at once, requests fresh stats, and on success
 * starts the network-info and transaction loads. Edit, disable and remove go back out through a
 * fragment result or through the ConfirmDialog.Listener callbacks.
 */
package com.selrotor.miningpoolmonitor.ui.details

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import balance.BalanceViewFactory
import balance.ExtendedBalanceFactory
import balance.SimpleBalanceFactory
import base.BaseFragment
import chart.ChartPoint
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.entity.NetworkInfo
import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Transaction
import com.selrotor.miningpoolmonitor.data.entity.Transactions
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import com.selrotor.miningpoolmonitor.data.entity.Worker
import com.selrotor.miningpoolmonitor.ui.home.about.AboutFragment
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import connectivity.Connectivity
import core.NativeAdState
import core.WalletCheck
import core.WalletIcons
import databinding.BlockBinding
import databinding.DialogRateAppBinding
import databinding.PayoutsBinding
import databinding.TransactionItemBinding
import databinding.WalletDetailsBinding
import databinding.WorkerItemBinding
import databinding.WorkersBinding
import dialogs.ConfirmDialog
import dialogs.RateAppDialog
import java.text.DateFormat
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.WalletDetailsFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payouts.TransactionsDialog
import pool.HashrateFormatter
import pool.PoolProvider
import pool.PoolProviderRegistry
import pricing.PriceEntry
import providers.ProviderWithEstimate
import results.ErrorCause
import results.UpdateResult
import tracking.Analytics
import util.AmountFormatter
import util.Dialogs
import util.UiThread
import util.copyToClipboard
import util.minutesAgo
import util.navigateUp
import workerlist.WorkersDialog

/**
 * Screen for a single wallet, chosen by the navigation arguments. It also receives the
 * confirm-dialog answers for the disable and remove actions.
 */
class WalletDetailsFragment : BaseFragment<WalletDetailsBinding>(), ConfirmDialog.Listener {
    private val walletViewModel: WalletViewModel by viewModel()
    private val args: WalletDetailsFragmentArgs by navArgs()
    /**
     * Lazy, so the argument is read only on first use, after the fragment has its arguments. Every
     * view-model call that takes the screen's own id uses this value.
     */
    private val walletId by lazy { args.walletId }

    private val analytics: Analytics by inject()
    /**
     * Set once in onViewCreated. It stays null when the view model has no wallet for walletId;
     * onStart and the chart methods test for that before using it.
     */
    private var wallet: Wallet? = null

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): WalletDetailsBinding =
        WalletDetailsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The state LiveData is tied to the view lifecycle, so no events reach a destroyed view.
        // CLOSE leaves the screen and SHOW_DIALOG opens the rating prompt; every other value is
        // ignored.
        walletViewModel.state.observe(viewLifecycleOwner, Observer {
            when (it.value) {
                WalletViewModel.ViewState.CLOSE -> navigateUp()
                WalletViewModel.ViewState.SHOW_DIALOG -> showRateAppDialog()
                else -> Unit
            }
        })
        // Back presses go to walletViewModel.onBack instead of the default navigation. The
        // callback starts enabled only when userIsAdmin is false; otherwise it is disabled and the
        // system's default back handling applies.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(!args.userIsAdmin) {
                override fun handleOnBackPressed() {
                    walletViewModel.onBack()
                }
            }
        )

        // When no wallet is found, the toast text depends on the admin flag: admins get "removed",
        // others get "cannot load". The screen then closes before any other check runs.
        wallet = walletViewModel.getWallet(walletId)
        if (wallet == null) {
            val message = if (args.userIsAdmin) R.string.wallet_is_removed else R.string.can_not_load_data
            Toast.makeText(context, getString(message), Toast.LENGTH_LONG).show()
            finishActivity()
            return
        }
        val stats = walletViewModel.getStats(walletId)
        // The checks run in order, and the first match wins. Missing stats or an unregistered
        // provider comes first, then a deactivated wallet, then a missing walletType. The
        // walletType case shows its own toast with the wallet name and returns at once. 0 means no
        // problem was found: Android resource ids are never 0, so it cannot clash with a real
        // string id.
        val message = if (stats == null || PoolProviderRegistry.get(wallet!!.poolProviderId) == null) {
            R.string.can_not_load_data
        } else if (!wallet!!.isActive) {
            R.string.wallet_is_deactivated
        } else if (wallet!!.walletType == null) {
            Toast.makeText(
                context,
                String.format(getString(R.string.wallet_config_problem), wallet!!.nameFormatted()),
                Toast.LENGTH_LONG
            ).show()
            finishActivity()
            return
        } else {
            0
        }
        if (message != 0) {
            Toast.makeText(context, getString(message), Toast.LENGTH_LONG).show()
            finishActivity()
            return
        }
        // Reached only when every check passed, so the ad is observed only for a wallet that is
        // shown.
        observeNativeAd()
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated may have returned early with wallet still null. This guard stops
        // bindWallet from running in that case.
        if (wallet == null) {
            Toast.makeText(context, getString(R.string.can_not_load_data), Toast.LENGTH_LONG).show()
            finishActivity()
            return
        }
        // onStart runs each time the fragment becomes started again. So the listeners are
        // re-attached and a fresh load starts on every return to the screen.
        bindWallet(requireNotNull(wallet))
    }

    private fun bindWallet(currentWallet: Wallet) {
        // The binding is null once the view is destroyed; every view-touching method here returns
        // early in that case.
        val localBinding = binding ?: return
        // Without a registered provider nothing is bound, and no reload, browser or load action
        // gets wired.
        val provider = PoolProviderRegistry.get(currentWallet.poolProviderId) ?: return

        localBinding.logo.setImageResource(WalletIcons.iconOf(currentWallet))
        val walletName = currentWallet.nameFormatted()
        localBinding.name.text = walletName
        localBinding.address.text = currentWallet.address
        localBinding.address.setOnClickListener { copyAddress(currentWallet) }
        // An empty type name falls back to the generic address label.
        localBinding.typeName.text = currentWallet.typeName.ifEmpty { getString(R.string.address) }

        localBinding.hashrateView.root.setOnClickListener { onHashrateClicked() }
        localBinding.workersView.root.setOnClickListener { onWorkersClicked() }
        localBinding.sharesView.root.setOnClickListener { onSharesClicked() }

        // The "more" button doubles as the manual reload trigger, and its text shows the last
        // update time (set in bindStats).
        localBinding.moreButton.setOnClickListener {
            reloadWallet(currentWallet, provider, walletName)
        }
        localBinding.resetButton.setOnClickListener { onResetClicked() }

        // Editing is hidden for admins, matching the back-press callback, which is disabled for
        // them.
        localBinding.editAction.visibility = if (args.userIsAdmin) View.GONE else View.VISIBLE
        localBinding.editAction.setOnClickListener { onEditClicked(currentWallet) }
        localBinding.disableAction.setOnClickListener { onDisableClicked(currentWallet) }
        localBinding.removeAction.setOnClickListener { onRemoveWalletClicked(currentWallet) }
        localBinding.openAction.setOnClickListener { openWalletInBrowser(currentWallet, provider) }
        // Providers that need validation must pass checkWallet before any loading. Invalid posts
        // the config-problem toast to the UI thread and closes the screen. Valid loads as usual.
        // Any other result loads nothing and leaves the static header as bound.
        if (provider.needsValidation()) {
            when (walletViewModel.checkWallet(currentWallet.uniqueId)) {
                is WalletCheck.Result.Invalid -> {
                    UiThread.post {
                        Toast.makeText(
                            requireContext(),
                            String.format(getString(R.string.wallet_config_problem), currentWallet.nameFormatted()),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    finishActivity()
                }

                is WalletCheck.Result.Valid -> loadWallet(currentWallet, provider, walletName)
                else -> Unit
            }
        } else {
            loadWallet(currentWallet, provider, walletName)
        }
    }

    /**
     * Hides both the ad template and its spinner; used when no ad is to be shown or loading
     * failed.
     */
    private fun hideLoadingViews() {
        val localBinding = binding ?: return
        localBinding.adTemplate.visibility = View.GONE
        localBinding.adLoading.visibility = View.GONE
    }

    /**
     * Non-admin users never subscribe to the ad flow; the ad area is just hidden. For admins, the
     * flow is turned into LiveData tied to the view lifecycle, and each state switches the
     * template and spinner visibility.
     */
    private fun observeNativeAd() {
        if (!args.userIsAdmin) {
            hideLoadingViews()
            return
        }
        walletViewModel.nativeAdFlow().asLiveData().observe(viewLifecycleOwner, Observer {
            when (it) {
                is NativeAdState.Error -> hideLoadingViews()
                is NativeAdState.Ready -> {
                    binding?.adTemplate?.visibility = View.VISIBLE
                    binding?.adLoading?.visibility = View.GONE
                }

                NativeAdState.Loading -> binding?.adLoading?.visibility = View.VISIBLE
                else -> Unit
            }
            // Only a Ready state carries an ad. The rest of this block styles and fills the
            // template, and runs for that state alone.
            val ad = ((it as? NativeAdState.Ready)?.ad) ?: return@Observer
            val color = ContextCompat.getColor(requireContext(), R.color.home_item_layout_background)
            // One background colour is applied to the three text rows and the main background, so
            // the ad blends with the surrounding item layout.
            val styles = NativeTemplateStyle.Builder()
                .withPrimaryTextBackgroundColor(ColorDrawable(color))
                .withSecondaryTextBackgroundColor(ColorDrawable(color))
                .withTertiaryTextBackgroundColor(ColorDrawable(color))
                .withMainBackgroundColor(ColorDrawable(color))
                .build()
            binding?.adTemplate?.setStyles(styles)
            binding?.adTemplate?.setNativeAd(ad)
        })
    }

    /**
     * Kept as a separate step from bindWallet; it only forwards to loadStats.
     */
    private fun loadWallet(wallet: Wallet, provider: PoolProvider, name: String) {
        loadStats(wallet, provider, name)
    }

    private fun loadStats(wallet: Wallet, provider: PoolProvider, name: String) {
        val stats = walletViewModel.getStats(wallet.id)
        // The request is urgent when there are no cached stats or the cached ones are not marked
        // updated. Cached data is bound first (loadLastDataIfPresent = true) so the screen is
        // filled before the network answers.
        updateWallet(wallet, provider, name, stats == null || !stats.isUpdated, true)
    }

    /**
     * Central refresh path, used by the first load and by the manual reload. isUrgent is passed
     * through to the view-model update, network-info and transaction loads. loadLastDataIfPresent
     * controls whether cached stats are drawn before the request.
     */
    private fun updateWallet(
        wallet: Wallet,
        provider: PoolProvider,
        name: String,
        isUrgent: Boolean,
        loadLastDataIfPresent: Boolean
    ) {
        val localBinding = binding ?: return
        // Offline, no request is made. Cached stats are drawn if they exist. With nothing cached
        // there is nothing to show, so the user is told and the screen closes.
        if (!Connectivity.isOnline(requireContext())) {
            localBinding.progress.visibility = View.GONE
            val oldStats = walletViewModel.getStats(wallet.uniqueId)
            if (oldStats == null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_internet_to_load_first_data),
                    Toast.LENGTH_LONG
                ).show()
                finishActivity()
            } else {
                bindStats(wallet, oldStats)
            }
            return
        }
        // Skipped on manual reload (false), since the screen already shows the cached data.
        if (loadLastDataIfPresent) {
            val oldStats = walletViewModel.getStats(wallet.uniqueId)
            if (oldStats != null) {
                bindStats(wallet, oldStats)
            }
        }
        localBinding.progress.visibility = View.VISIBLE
        // The callback captures localBinding from this call, so it writes to the views that
        // existed when the request started.
        walletViewModel.updateWallet(wallet, isUrgent) { result ->
            when (result) {
                is UpdateResult.Success -> {
                    val stats = result.data
                    // A hashrate equal to the StatsDb.defaultFloat sentinel means the pool
                    // returned no usable figures. Only a real value is bound; then network info
                    // and transactions load in parallel coroutines on the main dispatcher.
                    if (stats.hashrate != StatsDb.defaultFloat) {
                        bindStats(wallet, stats)
                        // These are launched in viewModelScope, not a view scope. loadNetworkInfo
                        // and loadTransactions therefore check the binding and the activity
                        // themselves before touching views.
                        walletViewModel.viewModelScope.launch(Dispatchers.Main) {
                            loadNetworkInfo(wallet, isUrgent, provider)
                        }
                        walletViewModel.viewModelScope.launch(Dispatchers.Main) {
                            loadTransactions(wallet, isUrgent, provider)
                        }
                        localBinding.progress.visibility = View.GONE
                    } else {
                        // Empty fresh data falls back to the cache. With no cache at all the
                        // wallet is treated as misconfigured and the screen closes; otherwise
                        // cached stats drive the dependent loads exactly as a successful update
                        // would.
                        val oldStats = walletViewModel.getStats(wallet.uniqueId)
                        if (oldStats == null) {
                            Toast.makeText(
                                context,
                                String.format(getString(R.string.wallet_config_problem), name),
                                Toast.LENGTH_LONG
                            ).show()
                            finishActivity()
                        } else {
                            bindStats(wallet, oldStats)
                            walletViewModel.viewModelScope.launch(Dispatchers.Main) {
                                loadNetworkInfo(wallet, isUrgent, provider)
                            }
                            walletViewModel.viewModelScope.launch(Dispatchers.Main) {
                                loadTransactions(wallet, isUrgent, provider)
                            }
                            localBinding.progress.visibility = View.GONE
                        }
                    }
                }

                is UpdateResult.Failure -> {
                    (result.cause as? ErrorCause.Unexpected)?.report()
                    Toast.makeText(
                        context,
                        String.format(getString(R.string.wallet_config_problem), name),
                        Toast.LENGTH_LONG
                    ).show()
                    // A failed refresh keeps the screen open when cached stats exist and only
                    // hides the spinner. Without them there is nothing to display, so the screen
                    // closes.
                    val oldStats = walletViewModel.getStats(wallet.uniqueId)
                    if (oldStats == null) {
                        finishActivity()
                    } else {
                        UiThread.post { localBinding.progress.visibility = View.GONE }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun loadNetworkInfo(wallet: Wallet, isUrgent: Boolean, poolProvider: PoolProvider) {
        Log.d(
            "WalletDetails",
            "loadNetworkInfo ${wallet.nameFormatted()} urgent: $isUrgent poolProvider: ${poolProvider.name}"
        )
        val localBinding = binding ?: return
        // Cached network info is shown right away only when it is present and not outdated;
        // otherwise the card is hidden until the fresh request succeeds.
        val info = walletViewModel.getNetworkInfo(wallet.poolProviderId, wallet.typeName)
        if (info == null || !info.isNotOutdated) {
            localBinding.networkInfo.root.visibility = View.GONE
        } else {
            bindNetworkInfo(poolProvider, wallet, info)
        }
        // Only success makes the card visible again. A failure leaves whatever the cached step
        // decided. bindNetworkInfo may still hide the card if all three figures are sentinels.
        walletViewModel.loadNetworkInfo(wallet, isUrgent) { result ->
            if (result is UpdateResult.Success) {
                localBinding.networkInfo.root.visibility = View.VISIBLE
                bindNetworkInfo(poolProvider, wallet, result.data)
            }
        }
    }

    private fun loadTransactions(wallet: Wallet, isUrgent: Boolean, poolProvider: PoolProvider) {
        Log.d(
            "WalletDetails",
            "loadTransactions ${wallet.nameFormatted()} urgent: $isUrgent poolProvider: ${poolProvider.name}"
        )
        val localBinding = binding ?: return
        // The load is skipped when the host activity is gone or finishing, since renderPayouts
        // inflates rows from it.
        if (activity == null || activity?.isFinishing == true) return
        val transactions = walletViewModel.getTransactions(wallet.uniqueId)
        with(localBinding.transactionsContainer) {
            // The payouts card is visible only when cached transactions exist and are non-empty.
            if (transactions != null && transactions.transactions?.isNotEmpty() == true) {
                root.visibility = View.VISIBLE
                renderPayouts(this, transactions)
            } else {
                root.visibility = View.GONE
            }
        }
        walletViewModel.loadTransactions(wallet, isUrgent) { result ->
            if (result is UpdateResult.Success) {
                val loaded = result.data
                // An empty fresh list does not hide the card, so an earlier cached list stays on
                // screen.
                if (loaded.transactions?.isNotEmpty() == true) {
                    localBinding.transactionsContainer.root.visibility = View.VISIBLE
                    renderPayouts(localBinding.transactionsContainer, loaded)
                }
            }
        }
    }

    /**
     * Manual reload, throttled by the age of the stored stats. For example, stats updated 20 000
     * ms ago fall under the 30 000 ms window and only show the limit toast. At 45 000 ms, or with
     * no stats at all, updateWallet runs urgently without redrawing the cache.
     */
    private fun reloadWallet(wallet: Wallet, provider: PoolProvider, name: String) {
        if (!Connectivity.isOnline(requireContext())) {
            Toast.makeText(
                requireContext(), getString(R.string.not_connected_to_internet),
                Toast.LENGTH_LONG
            ).show()
            return
        } else {
            val stats = walletViewModel.getStatsById(walletId)
            if (stats == null || System.currentTimeMillis() - stats.lastUpdate >= 30_000) {
                updateWallet(wallet, provider, name, true, false)
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.reload_1_min_limit),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun bindBalance(wallet: Wallet, stats: Stats, price: PriceEntry?) {
        // Returns when the activity is missing or finishing, because the factory builds its view
        // with that activity.
        val currentActivity = activity?.takeIf { !it.isFinishing } ?: return
        val localBinding = binding ?: return
        val container = localBinding.balanceContainer
        // Wallets without extended balances show a balance view built from the stats history
        val factory: BalanceViewFactory = if (stats.nonZeroBalanceExtended.isEmpty()) {
            SimpleBalanceFactory(walletViewModel.getStatsList(wallet.id))
        } else {
            ExtendedBalanceFactory()
        }
        // The new balance view is appended first, then the oldest is dropped, so the container
        // keeps exactly one. First bind: one child, nothing removed. Rebind: two children, and
        // index 0 (the old view) is removed.
        container.addView(factory.create(currentActivity, container, wallet, stats, price?.price))
        if (container.childCount > 1) {
            container.removeViewAt(0)
        }
    }

    /**
     * Redraws every stats-driven section from one Stats object: cached, fresh or fallback. The
     * price is looked up only when the wallet type has a price tag; otherwise null reaches the
     * balance factory.
     */
    fun bindStats(wallet: Wallet, stats: Stats) {
        val localBinding = binding ?: return
        val price = wallet.type?.priceTag?.let { walletViewModel.getPrice(it) }
        bindBalance(wallet, stats, price)
        // Sentinel hashrate hides the block. The average line is added as a subtitle only when
        // averageHashrate is also a real value; otherwise it is left empty, so bindBlock hides it.
        if (stats.hashrate == StatsDb.defaultFloat) {
            localBinding.hashrateView.root.visibility = View.GONE
        } else {
            localBinding.hashrateView.root.visibility = View.VISIBLE
            val average = if (stats.averageHashrate != StatsDb.defaultFloat) {
                String.format(
                    "%s %s",
                    getString(R.string.hashrate_avg),
                    HashrateFormatter.formatHashrate(stats.averageHashrate, wallet.extLabel)
                )
            } else {
                ""
            }
            bindBlock(
                localBinding.hashrateView,
                R.string.hashrate_label,
                HashrateFormatter.formatHashrate(stats.hashrate, wallet.extLabel),
                average
            )
        }
        // The workers block is always shown, even with zero workers, and its value is the worker
        // count.
        localBinding.workersView.root.visibility = View.VISIBLE
        bindBlock(localBinding.workersView, R.string.workers, stats.workers.size.toString())

        // A last-share time is usable only when it is not the sentinel (defaultFloat cast to Long)
        // and not negative. The shares block is hidden otherwise.
        val hasLastShare = stats.lastShare != StatsDb.defaultFloat.toLong() && stats.lastShare >= 0L
        localBinding.sharesView.root.visibility = if (hasLastShare) View.VISIBLE else View.GONE
        if (hasLastShare) {
            val lastShareText = formatAgo(stats.lastShare.minutesAgo(), getString(R.string.just_now))
            // A real, non-zero share count becomes the block value, with the time since the last
            // share as subtitle. Otherwise the block is relabelled "last share" and shows only
            // that time.
            if (stats.shares != StatsDb.defaultLong && stats.shares != 0L) {
                bindBlock(localBinding.sharesView, R.string.shares_label, stats.shares.toString(), lastShareText)
            } else {
                bindBlock(localBinding.sharesView, R.string.last_share, lastShareText)
            }
        }
        localBinding.moreButton.text = formatLastUpdate(stats.lastUpdate)
        // Data older than 14 minutes is shown as outdated
        val isFresh = System.currentTimeMillis() - stats.lastUpdate < 840_000L
        localBinding.moreButton.setTextColor(
            if (isFresh) Color.WHITE else ContextCompat.getColor(requireContext(), R.color.invalid_data_color)
        )
        // The worker list gets 10 rows when there are no cached transactions (null or empty) and 5
        // rows otherwise.
        val transactions = walletViewModel.getTransactions(wallet.uniqueId)
        val noTransactions = transactions?.transactions?.isEmpty() ?: true
        val limit = if (noTransactions) 10 else 5
        renderWorkers(localBinding.workersContainer, stats.workers, wallet.extLabel, limit)
    }

    /**
     * Rebuilds the payouts card from scratch. Transactions are sorted newest first, the list is
     * cut to `limit`, and the header columns are chosen from the rows that are shown.
     */
    private fun renderPayouts(container: PayoutsBinding, transactions: Transactions, limit: Int = 5) {
        if (activity == null || activity!!.isFinishing) return
        var data: List<Transaction> =
            transactions.transactions?.sortedByDescending { it.time } ?: emptyList()
        // With more rows than the limit, the count label shows limit and total. For example, 12
        // transactions with limit 5 give a label built from (5, 12) and the five newest rows, with
        // the "more" link shown.
        if (data.size > limit) {
            container.countLabel.visibility = View.VISIBLE
            container.countLabel.text = String.format(getString(R.string.worker_count_message), limit, data.size)
        } else {
            container.countLabel.visibility = View.GONE
        }
        // Clearing first matters because this runs for both the cached and the fresh list; without
        // it the rows would pile up.
        container.payoutsList.removeAllViews()
        val inflator = LayoutInflater.from(activity)
        if (data.size > limit) {
            container.more.visibility = View.VISIBLE
            data = data.subList(0, limit)
        } else {
            container.more.visibility = View.GONE
        }

        // A column appears if any shown transaction has a type (or hash). Rows without one then
        // show an empty cell, so the columns stay aligned.
        val needsType = data.any { !TextUtils.isEmpty(it.type) }
        container.payoutsHeader.typeLabel.visibility = if (needsType) View.VISIBLE else View.GONE
        val needsHash = data.any { it.blockhash.isNotBlank() }
        container.payoutsHeader.txLabel.visibility = if (needsHash) View.VISIBLE else View.GONE
        data.forEach { tx ->
            val txBinding = TransactionItemBinding.inflate(inflator, container.payoutsList, false)
            txBinding.time.text = tx.timeFormatted
            txBinding.amount.text = AmountFormatter.format(tx.amount.toFloat(), 8)

            txBinding.txLabel.visibility = if (needsHash) View.VISIBLE else View.GONE
            if (needsHash) {
                txBinding.txLabel.text = tx.blockhash
            }
            // Only the visible case is set; when no row has a type, each row's type view keeps the
            // visibility it was inflated with.
            if (needsType) {
                txBinding.type.visibility = View.VISIBLE
                txBinding.type.text = tx.type
            }
            container.payoutsList.addView(txBinding.root)
        }
        // The type-column flag is passed on as the miner-fee flag of the full transactions dialog.
        container.more.setOnClickListener {
            onPayoutsMoreClicked(needsType)
        }
    }

    /**
     * Rebuilds the workers card. Workers are sorted by name. Unlike renderPayouts, the optional
     * columns are chosen from every worker, not just the rows shown, and then the list is cut to
     * `limit`.
     */
    private fun renderWorkers(
        container: WorkersBinding, workers: List<Worker>, extLabel: String,
        limit: Int
    ) {
        if (activity == null || activity!!.isFinishing) return
        val sorted: List<Worker> = if (workers.isNotEmpty()) {
            workers.sortedBy { it.name }
        } else {
            emptyList()
        }
        // For example, 7 workers with limit 5: the count label is built from (5, 7), the "more"
        // link opens the full dialog, and the first five names alphabetically are listed.
        if (sorted.size > limit) {
            container.countLabel.visibility = View.VISIBLE
            container.more.visibility = View.VISIBLE

            container.countLabel.text = String.format(getString(R.string.worker_count_message), limit, sorted.size)
            container.more.setOnClickListener { onWorkersMoreClicked(extLabel) }
        } else {
            container.countLabel.visibility = View.GONE
            container.more.visibility = View.GONE
        }
        // Shares and last-share columns need at least one worker with a non-sentinel, non-zero
        // value. The algo column needs a non-null, non-empty name.
        val needsShares = sorted.any { it.validShares != StatsDb.defaultLong && it.validShares != 0L }
        container.header.sharesLabel.visibility = if (needsShares) View.VISIBLE else View.GONE

        val needsLastShares = sorted.any { it.lastShare != StatsDb.defaultFloat.toLong() && it.lastShare != 0L }
        container.header.lastLabel.visibility = if (needsLastShares) View.VISIBLE else View.GONE

        val needsAlgo = sorted.any { !it.algo.isNullOrEmpty() }
        container.header.algoLabel.visibility = if (needsAlgo) View.VISIBLE else View.GONE

        val data: List<Worker> = if (sorted.size > limit) {
            sorted.subList(0, limit)
        } else {
            sorted
        }
        // Cleared before adding, because bindStats calls this for every cached or fresh stats
        // update.
        container.workersList.removeAllViews()
        data.forEach { worker ->
            val workerBinding = WorkerItemBinding.inflate(LayoutInflater.from(activity), container.workersList, false)
            workerBinding.name.text = worker.name
            workerBinding.hashrate.text = HashrateFormatter.formatHashrate(worker.currentHashrate, extLabel)
            if (needsShares) {
                workerBinding.shares.visibility = View.VISIBLE
                workerBinding.shares.text = worker.validShares.toString()
            } else {
                workerBinding.shares.visibility = View.GONE
            }

            if (needsLastShares) {
                workerBinding.lastShare.visibility = View.VISIBLE
                val lastShareTime = worker.lastShare.minutesAgo()
                workerBinding.lastShare.text = formatAgo(lastShareTime, getString((R.string.just_now)))
            } else {
                workerBinding.lastShare.visibility = View.GONE
            }

            if (needsAlgo) {
                workerBinding.algo.visibility = View.VISIBLE
                // Shown even for workers whose algo is null, as an empty cell, so the rows line up
                // under the header.
                workerBinding.algo.text = worker.algo ?: ""
            } else {
                workerBinding.algo.visibility = View.GONE
            }
            container.workersList.addView(workerBinding.root)
        }
    }

    private fun showHashrateChart() {
        val currentWallet = wallet ?: return
        // The stats history is reversed, and its first element's lastUpdate becomes the time
        // origin. Each point's x is milliseconds since that origin. For example, entries at 1 000
        // and 61 000 become x = 0 and x = 60 000.
        val statsList = walletViewModel.getStatsList(currentWallet.id).reversed()
        // A chart needs at least two points, so single-entry or empty histories open nothing.
        if (statsList.isEmpty() || statsList.size <= 1) return
        val start = statsList.firstOrNull()?.lastUpdate ?: 0L
        val chartPoints = statsList.map { ChartPoint((it.lastUpdate - start).toFloat(), it.hashrate) }
        val hrColor = ContextCompat.getColor(requireContext(), R.color.fab_button_gradient_end)

        val series = mutableListOf(
            ChartDialog.ChartSeries(
                getString(R.string.hashrate_label), chartPoints,
                hrColor, Color.BLACK
            )
        )
        // The average series is added only when at least one entry has a real, non-zero average; a
        // flat sentinel line is never drawn.
        if (statsList.any { it.averageHashrate != 0.0f && it.averageHashrate != StatsDb.defaultFloat }) {
            val avePoints = statsList.map { ChartPoint((it.lastUpdate - start).toFloat(), it.averageHashrate) }
            val aveColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            series.add(
                ChartDialog.ChartSeries(
                    getString(R.string.hashrate_avg), avePoints,
                    aveColor, Color.BLACK
                )
            )
        }

        // Y values are formatted as hashrates with the wallet's unit label; the origin time is
        // passed so the dialog can turn x offsets back into times.
        ChartDialog.showSeries(requireContext(), series, start) { value ->
            HashrateFormatter.formatHashrate(value, currentWallet.extLabel)
        }
    }

    /**
     * Wires the rating prompt. The proposal and rate actions respond to both their button and
     * their label through one shared listener each. Every action dismisses the dialog and logs its
     * choice.
     */
    private fun showRateAppDialog() {
        val dialogBinding = DialogRateAppBinding.inflate(layoutInflater, null, false)
        val dialog = RateAppDialog.create(requireContext(), dialogBinding.root)
        val proposalListener = View.OnClickListener { onLeaveProposalClicked(dialog) }
        dialogBinding.proposalButton.setOnClickListener(proposalListener)
        dialogBinding.proposalLabel.setOnClickListener(proposalListener)
        val rateListener = View.OnClickListener { onRateAppClicked(dialog) }
        dialogBinding.rateButton.setOnClickListener(rateListener)
        dialogBinding.rateLabel.setOnClickListener(rateListener)
        dialogBinding.laterButton.setOnClickListener { onAskLaterClicked(dialog) }
        dialogBinding.cancelButton.setOnClickListener { onCancelRateClicked(dialog) }
    }

    /**
     * Shows the proposal info dialog before dismissing the rating prompt.
     */
    private fun onLeaveProposalClicked(dialog: AlertDialog) {
        Dialogs.showInfo(
            requireContext(),
            getString(R.string.leaveProposal),
            getString(
                R.string.leave_proposal_message
            )
        )
        dialog.dismiss()
        logRateAppAction("leave_proposal")
    }

    private fun onRateAppClicked(dialog: AlertDialog) {
        AboutFragment.openStore(requireContext(), analytics)
        dialog.dismiss()
        logRateAppAction("rate_app")
    }

    /**
     * Only "ask later" tells the view model; the other choices just log and dismiss.
     */
    private fun onAskLaterClicked(dialog: AlertDialog) {
        logRateAppAction("ask_later")
        walletViewModel.askLater()
        dialog.dismiss()
    }

    private fun onCancelRateClicked(dialog: AlertDialog) {
        logRateAppAction("cancel")
        dialog.dismiss()
    }

    /**
     * Every rating choice is logged under one event name, with the choice stored under the
     * "action" key.
     */
    private fun logRateAppAction(action: String) {
        val data = Bundle().apply {
            putString("action", action)
        }
        analytics.log("rate_app_dialog", data)
    }

    private fun showSharesChart() {
        val currentWallet = wallet ?: return
        val statsList = walletViewModel.getStatsList(currentWallet.id).reversed()
        if (statsList.isEmpty() || statsList.size <= 1) return
        // Same time axis as the hashrate chart. Share counts become floats for plotting and are
        // printed back as whole numbers through toLong truncation.
        val start = statsList.first().lastUpdate
        val chartPoints = statsList.map { ChartPoint((it.lastUpdate - start).toFloat(), it.shares.toFloat()) }
        ChartDialog.show(requireContext(), chartPoints, getString(R.string.shares_label), start) { value ->
            value.toLong().toString()
        }
    }

    private fun showWorkersChart() {
        val currentWallet = wallet ?: return
        val statsList = walletViewModel.getStatsList(currentWallet.id).reversed()
        if (statsList.isEmpty() || statsList.size <= 1) return
        val start = statsList.firstOrNull()?.lastUpdate ?: 0L
        // The y value is the worker count of each entry, printed as an integer.
        val chartPoints = statsList.map { ChartPoint((it.lastUpdate - start).toFloat(), it.workers.size.toFloat()) }
        ChartDialog.show(requireContext(), chartPoints, getString(R.string.workers), start) { value ->
            value.toInt().toString()
        }
    }

    /**
     * Leaves the screen by popping the navigation stack. When there is nothing to navigate up to
     * (navigateUp returns false), the host activity is finished instead.
     */
    private fun finishActivity() {
        if (!navigateUp()) {
            activity?.finish()
        }
    }

    /**
     * Elapsed minutes are the difference from now in milliseconds divided by 60 000, truncated.
     * For example, 90 000 ms gives 1. Zero or negative minutes (just now, or a future time) return
     * zeroText instead of a count.
     */
    private fun formatAgo(timestamp: Long, zeroText: String = ""): String {
        val min = ((System.currentTimeMillis() - timestamp) / 60_000).toInt()
        // Plural form: at 4 minutes or less, the last digit picks singular (1) or the 2–4 form (2,
        // 3, 4); everything above 4 uses the general form. For example, 1 → x_min_ago, 3 →
        // x_mins_ago_2_4, 22 → x_mins_ago. abs keeps a negative remainder out of the branch.
        val messageId = if (min <= 4) {
            when (abs(min % 10)) {
                1 -> R.string.x_min_ago
                2, 3, 4 -> R.string.x_mins_ago_2_4
                else -> R.string.x_mins_ago
            }
        } else {
            R.string.x_mins_ago
        }
        return if (min > 0) {
            String.format(getString(messageId), min)
        } else {
            zeroText
        }
    }

    /**
     * Today's updates show the "today" label, a short time and, when non-empty, the minutes-ago
     * text in braces. For example, an update 3 minutes ago gives the today label, the short time
     * and a braced "3 mins" text. Older updates show only the long time format, without a date.
     */
    private fun formatLastUpdate(lastUpdate: Long): String {
        val isToday = DateUtils.isToday(lastUpdate)
        return if (isToday) {
            val timeString =
                formatAgo(lastUpdate).takeIf { it.isNotEmpty() }?.let { String.format(getString(R.string.braces), it) }
                    ?: ""
            "${getString(R.string.today_label)} ${
                DateFormat.getTimeInstance(
                    DateFormat.SHORT
                ).format(Date(lastUpdate))
            } $timeString"
        } else {
            DateFormat.getTimeInstance(DateFormat.LONG).format(Date(lastUpdate))
        }
    }

    /**
     * Each of the three figures is hidden on its own when it equals the StatsDb.defaultDouble
     * sentinel. When all three are sentinels the whole card and every block are hidden. The blocks
     * here are drawn without icons.
     */
    private fun bindNetworkInfo(poolProvider: PoolProvider, wallet: Wallet, networkInfo: NetworkInfo) {
        val localBinding = binding ?: return
        val networkBinding = localBinding.networkInfo
        val default = StatsDb.defaultDouble
        if (default == networkInfo.poolHashrate && default == networkInfo.netHashrate && default == networkInfo.difficulty) {
            networkBinding.root.visibility = View.GONE
            networkBinding.poolHashrateBlock.root.visibility = View.GONE
            networkBinding.networkHashrateBlock.root.visibility = View.GONE
            networkBinding.difficultyBlock.root.visibility = View.GONE
        } else {
            if (default == networkInfo.poolHashrate) {
                networkBinding.poolHashrateBlock.root.visibility = View.GONE
            } else {
                networkBinding.poolHashrateBlock.root.visibility = View.VISIBLE
                bindBlock(
                    networkBinding.poolHashrateBlock,
                    R.string.poll_hashrate_label,
                    HashrateFormatter.formatNetworkHashrate(networkInfo.poolHashrate, wallet.extLabel),
                    poolProvider.poolInfo.name,
                    false
                )
            }
            if (default == networkInfo.netHashrate) {
                networkBinding.networkHashrateBlock.root.visibility = View.GONE
            } else {
                networkBinding.networkHashrateBlock.root.visibility = View.VISIBLE
                bindBlock(
                    networkBinding.networkHashrateBlock,
                    R.string.network_hashrate_label,
                    HashrateFormatter.formatNetworkHashrate(networkInfo.netHashrate, wallet.extLabel),
                    wallet.walletType?.name ?: "",
                    false
                )
            }

            if (default == networkInfo.difficulty) {
                networkBinding.difficultyBlock.root.visibility = View.GONE
            } else {
                // Providers that estimate difficulty label the value as next estimated difficulty;
                // others use the plain label. The raw Double is shown via toString.
                val title = if (poolProvider is ProviderWithEstimate) {
                    R.string.next_estimated_difficulty_label
                } else {
                    R.string.difficulty_label
                }
                networkBinding.difficultyBlock.root.visibility = View.VISIBLE
                bindBlock(
                    networkBinding.difficultyBlock, title, networkInfo.difficulty.toString(),
                    wallet.walletType?.name ?: "", false
                )
            }
        }
    }

    /**
     * Fills one label/value tile. An empty subtitle hides the subtitle view, and icon = false
     * hides the icon; both defaults keep the icon on and the subtitle off.
     */
    private fun bindBlock(
        block: BlockBinding,
        title: Int,
        value: String,
        subTitle: String = "",
        icon: Boolean = true
    ) {
        block.label.text = getString(title)
        block.value.text = value
        block.icon.visibility = if (icon) View.VISIBLE else View.GONE
        if (subTitle.isEmpty()) {
            block.subtitle.visibility = View.GONE
        } else {
            block.subtitle.visibility = View.VISIBLE
            block.subtitle.text = subTitle
        }
    }

    private fun onPayoutsMoreClicked(minerFee: Boolean) {
        // Shown in the child fragment manager with the screen's walletId.
        TransactionsDialog.show(childFragmentManager, walletId, minerFee)
    }

    private fun onWorkersMoreClicked(extLabel: String) {
        WorkersDialog.show(childFragmentManager, walletId, extLabel)
    }

    private fun onHashrateClicked() {
        showHashrateChart()
    }

    private fun onWorkersClicked() {
        showWorkersChart()
    }

    private fun onSharesClicked() {
        showSharesChart()
    }

    private fun onResetClicked() {
        walletViewModel.onBack()
    }

    private fun copyAddress(wallet: Wallet) {
        // The address is passed as both arguments of copyToClipboard.
        requireContext().copyToClipboard(wallet.address, wallet.address)
    }

    /**
     * Posts a result under "request.key.wallet.details", with "edit" set to true and the wallet's
     * uniqueId, then leaves the screen.
     */
    private fun onEditClicked(wallet: Wallet) {
        sendDialogResult("edit", wallet.uniqueId)
        finishActivity()
    }

    private fun onRemoveWalletClicked(wallet: Wallet) {
        // The dialog_tag travels with the dialog and comes back in onDialogResult, which uses it
        // to pick the action.
        val data = Bundle().apply {
            putString("dialog_tag", "dialog_delete_wallet")
            putString("walletId", wallet.uniqueId)
        }
        ConfirmDialog.show(
            this@WalletDetailsFragment,
            getString(R.string.remove_wallet),
            getString(R.string.ok_action),
            getString(R.string.cancel_action),
            data
        )
    }

    private fun onDisableClicked(wallet: Wallet) {
        val data = Bundle().apply {
            putString("dialog_tag", "dialog_disable_wallet")
            putString("walletId", wallet.uniqueId)
        }
        ConfirmDialog.show(
            this@WalletDetailsFragment,
            getString(R.string.do_deactivate_wallet),
            getString(R.string.ok_action),
            getString(R.string.cancel_action),
            data
        )
    }

    /**
     * buildUrl takes a database entity, so a WalletDb and a WalletTypeDb are built from the
     * Wallet. Missing type fields fall back to empty strings, false and "UNKNOWN". Any exception
     * from building the URL, parsing it or starting the activity is logged, sent to analytics and
     * reported with a toast.
     */
    private fun openWalletInBrowser(wallet: Wallet, poolProvider: PoolProvider) {
        try {
            val poolHub = poolProvider.buildUrl(
                WalletDb(
                    wallet.id,
                    wallet.active,
                    wallet.name,
                    wallet.address,
                    wallet.walletTypeId,
                    WalletTypeDb(
                        wallet.type?.id ?: "",
                        wallet.type?.name ?: "",
                        wallet.type?.isSolo ?: false,
                        wallet.type?.paymentOption?.name ?: "UNKNOWN",
                        wallet.type?.priceTag ?: "",
                        wallet.type?.extLabel ?: ""
                    ),
                    wallet.poolProviderId,
                    wallet.creationTimestamp
                )
            )
            Log.d("browser", "Url: $poolHub")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(poolHub)))
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.logError(throwable = e)
            Toast.makeText(requireContext(), getString(R.string.can_not_open_browser), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The tag is stored as a boolean key set to true, so the result says which action was picked
     * by which key is present. The wallet id goes under "ID".
     */
    private fun sendDialogResult(tag: String, id: String) {
        val result = Bundle()
        result.putBoolean(tag, true)
        result.putString("ID", id)
        setFragmentResult("request.key.wallet.details", result)
    }

    /**
     * Confirm dialogs are hosted by this fragment's child fragment manager.
     */
    override fun getDialogFragmentManager(): FragmentManager = childFragmentManager

    /**
     * A null bundle or a missing tag does nothing, and an unknown tag returns without closing.
     * Both known actions act on the screen's walletId, not the id stored in the bundle. The screen
     * then closes, since the wallet is disabled or gone.
     */
    override fun onDialogResult(bundle: Bundle?) {
        val tag = bundle?.getString("dialog_tag", null) ?: return
        when (tag) {
            "dialog_disable_wallet" -> walletViewModel.disable(walletId)
            "dialog_delete_wallet" -> walletViewModel.remove(walletId)
            else -> return
        }
        finishActivity()
    }

    companion object
}
