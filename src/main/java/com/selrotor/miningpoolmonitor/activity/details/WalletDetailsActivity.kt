/*
 * Shows one mining wallet's details screen: stored and freshly loaded pool statistics, a balance
 * card, worker and transaction tables, network info, history charts, and buttons to reload, edit,
 * deactivate, remove or open the wallet in a browser. onCreate reads the wallet id from the intent
 * and checks the stored wallet, then onResume binds the views and starts loading through
 * openTransactions and loadStats. DataProvider hands new stats to StatsLoadCallback, which draws
 * them through showStats and then starts the network info and transactions requests. Results go
 * back to the caller as an Intent with a boolean flag named after the action plus the wallet id.
 * Back presses go through WalletViewModel, whose CLOSE event finishes the screen.
 */
package com.selrotor.miningpoolmonitor.activity.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ui.BaseActivity
import pool.btccom.PoolBtcComProvider
import app.wallet.ui2.ExtendedBalanceHolder
import app.wallet.ui2.SimpleBalanceRenderer
import app.wallet.ui2.WalletDetailsRenderer
import com.github.mikephil.charting.data.Entry
import app.state.AuthRepository
import app.state.CoinIcons
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.about.AboutActivity
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import app.dialog.AuthDialogBuilder
import dialogs.ConfirmDialog
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import miningpool.data.provider.DataProvider
import app.network.okhttp.NetworkStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.format.CoinRegistry
import app.format.FormatUtils
import app.format.WalletCoin
import app.state2.PriceHistory
import app.realm.findCurrentStatsForWallet
import app.realm.findLatestStatsForWallet
import app.realm.findNetworkInfoForWallet
import app.realm.findStatsHistory
import app.realm.findTransactionsForWallet
import app.realm.findWalletById
import app.wallet.ui.ChartDialogs
import app.wallet.ui.TransactionsListDialogFragment
import app.wallet.ui.WalletViewModel
import app.wallet.ui.WalletViewModel.DialogAction
import app.wallet.ui.WorkersListDialogFragment
import app.util.EmailSender
import app.util.NumberFormatter
import app.util.ThreadUtil
import app.util.UiUtilsKt.showToast
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implements ConfirmDialog.Listener so that confirmed deactivate and delete requests come back
 * through onDialogResult, where the dialog_tag in the returned bundle selects the action.
 */
class WalletDetailsActivity : BaseActivity(), ConfirmDialog.Listener {

    /**
     * Set in onCreate from the walletId extra, or to an empty string when the extra is missing.
     * The workers and transactions dialogs and the sync result read it later.
     */
    lateinit var walletId: String
    /**
     * Supplies auth state, coin prices and the rate-dialog flow; its state LiveData is observed in
     * onCreate.
     */
    private val viewModel: WalletViewModel by viewModel()
    /**
     * Becomes true once loadStats starts an urgent load, so that closing the screen reports a sync
     * result to the caller.
     */
    private var walletReloaded: Boolean = false
    /**
     * Looked up once in onCreate and read by bindWalletViews on every resume; stays null when no
     * wallet matches the id.
     */
    private var wallet: WalletDb? = null

    companion object {

        /**
         * Builds the launch intent. The walletId and isWidget extras are the keys onCreate reads,
         * and isWidget only changes which message is shown when the wallet cannot be found.
         */
        fun newIntent(context: Context, walletAddress: String, isWidget: Boolean): Intent {
            val i = Intent(context, WalletDetailsActivity::class.java)
            i.putExtra("walletId", walletAddress)
            i.putExtra("isWidget", isWidget)
            return i
        }

        /**
         * Does nothing when the fragment is not attached to an activity. Launches from here always
         * pass isWidget as false, and the result arrives in the fragment with requestCode.
         */
        fun launchForResult(fragment: Fragment, walletId: String, requestCode: Int) {
            val context = fragment.activity ?: return
            fragment.startActivityForResult(
                newIntent(context, walletId, false),
                requestCode
            )
        }

    }

    /**
     * Stores the result without finishing; callers finish afterwards. For example
     * returnResult("delete", id) yields the extras delete=true and ID=id, so the caller learns the
     * action from which boolean key is present.
     */
    private fun returnResult(tag: String, walletId: String) {
        val resultData = Intent()
        resultData.putExtra(tag, true)
        resultData.putExtra("ID", walletId)
        setResult(Activity.RESULT_OK, resultData)
    }

    /**
     * Turns a millisecond timestamp into a localized minutes-ago string, returning defaultMsg for
     * ages under one minute or for times in the future.
     */
    private fun formatTimeAgo(time: Long, defaultMsg: String = ""): String {
        // Integer division truncates, so an age of 119 seconds counts as 1 minute.
        val ageMin = ((System.currentTimeMillis() - time) / 60000).toInt()
        // Ages above 4 always use the plain plural string, so the singular and 2..4 forms are
        // chosen only for ages of 1 to 4 minutes. For example, 1 gives x_min_ago, 3 gives
        // x_mins_ago_2_4 and 21 gives x_mins_ago.
        val resById = when {
            ageMin > 4 -> R.string.x_mins_ago
            abs(ageMin % 10) == 1 -> R.string.x_min_ago
            abs(ageMin % 10) in 2..4 -> R.string.x_mins_ago_2_4
            else -> R.string.x_mins_ago
        }

        // Zero or negative ages skip formatting, so a share from the last minute shows the
        // caller's just_now text instead.
        return if (ageMin > 0) {
            getString(resById).format(ageMin)
        } else
            defaultMsg
    }

    /**
     * Runs from onResume, so the listeners are set again and stats loading restarts each time the
     * screen comes back to the front. It stops quietly when the wallet or its provider cannot be
     * found.
     */
    private fun bindWalletViews() {
        val db = wallet ?: return
        // The provider from CoinRegistry is passed on to the reload, browser and loading paths
        // below.
        val poolProvider = CoinRegistry.INSTANCE.findById(db.providerId) ?: return
        findViewById<ImageView>(R.id.currencyImage).setImageResource(
            CoinIcons.iconFor(
                db.typeName
            )
        )
        val namePretty: String = db.name()
        findViewById<TextView>(R.id.walletNamePretty).text = namePretty
        val walletAddressTextView = findViewById<TextView>(R.id.walletAddress)
        walletAddressTextView.text = db.addr
        // Tapping the address copies the text currently shown, labelled with the wallet's pretty
        // name.
        walletAddressTextView.setOnClickListener {
            AboutActivity.copyToClipboard(
                applicationContext,
                db.name(),
                findViewById<TextView>(R.id.walletAddress).text.toString()
            )
        }
        val walletTypeTextView = findViewById<TextView>(R.id.walletType)
        // Falls back to the generic address label when the wallet has no type name.
        if (db.typeName.isEmpty())
            walletTypeTextView.setText(R.string.address)
        else
            walletTypeTextView.text = db.typeName

        // Each of these three rows opens a chart of stored history. The chart does not open when
        // fewer than two history entries exist.
        findViewById<View>(R.id.hashrateRoot).setOnClickListener {
            showHashrateChart(db)
        }

        findViewById<View>(R.id.workersRoot).setOnClickListener {
            showWorkersChart(db)
        }

        findViewById<View>(R.id.sharesRoot).setOnClickListener {
            showSharesChart(db)
        }

        // Tapping the last-update text is the manual reload, subject to the checks in
        // onReloadButtonClick.
        findViewById<TextView>(R.id.lastUpdateText).setOnClickListener {
            onReloadButtonClick(
                db,
                poolProvider,
                namePretty
            )
        }
        // Routes through onBackPressed so that the view model's dialog check runs before the
        // screen is left.
        findViewById<ImageView>(R.id.homeButton).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.walletEditButton).setOnClickListener {
            onWalletEditButtonClick(
                db
            )
        }
        findViewById<ImageView>(R.id.walletDeactivateButton).setOnClickListener {
            onWalletDeactivateButtonClick(
                db
            )
        }
        findViewById<ImageView>(R.id.walletRemoveButton).setOnClickListener {
            onWalletRemoveButtonClick(
                db
            )
        }

        val openInBrowser = findViewById<TextView>(R.id.openInBrowserButton)
        openInBrowser.setOnClickListener { onOpenInBrowserButtonClick(poolProvider, db) }

        // Providers that support transactions need a successful auth result before anything is
        // loaded; other providers go straight to loading.
        if (poolProvider.supportsTransactions()) {
            // Any auth result other than AuthError or AuthSuccess leaves the screen open without
            // loading stats.
            when (viewModel.getAuth(db.uniqueId)) {
                is AuthRepository.AuthResult.AuthError -> {
                    ThreadUtil.runOnMainThread {
                        showToast(
                            this,
                            getString(R.string.wallet_config_problem).format(db.name()),
                            Toast.LENGTH_LONG
                        )
                    }
                    // finish runs at once, while the toast is posted to the main thread.
                    finish()
                }

                is AuthRepository.AuthResult.AuthSuccess -> {
                    openTransactions(db, poolProvider, namePretty)
                }

                else -> {}
            }
        } else {
            openTransactions(db, poolProvider, namePretty)
        }
    }

    // loads in the foreground when there are no stored stats or they are not up to date
    private fun openTransactions(db: WalletDb, poolProvider: WalletCoin, namePretty: String) {
        val currentStats = getRealm().findCurrentStatsForWallet(db)
        // showCached is true, so when online the stored stats are drawn first and then replaced
        // when the load completes.
        loadStats(
            db,
            poolProvider,
            namePretty,
            currentStats == null || !DataProvider.isUpToDate(currentStats),
            true
        )
    }

    /**
     * Plots the stored hashrate history, with a second line for the average when the history
     * carries average values.
     */
    private fun showHashrateChart(db: WalletDb) {
        val history = getRealm().findStatsHistory(db.uniqueId)?.toList()
        // At least two entries are needed to draw a line; with fewer, nothing happens.
        if (history != null && history.isNotEmpty() && history.size > 1) {
            // x values are milliseconds since the first entry. For entries with lastUpdate 1000
            // and 61000 the points sit at x 0 and 60000, and startTime is handed to the chart
            // alongside them.
            val startTime = history.firstOrNull()?.lastUpdate ?: 0L
            val lines = ArrayList<ChartDialogs.Line>()
            val hashratePoints = history.map {
                Entry((it.lastUpdate - startTime).toFloat(), it.hashrate)
            }
            lines.add(
                ChartDialogs.Line(
                    getString(R.string.hashrate),
                    hashratePoints,
                    ContextCompat.getColor(this, R.color.fab_button_gradient_end),
                    Color.BLACK
                )
            )
            // Averages of zero or noDataFloat count as missing. One real value in any entry is
            // enough to add the whole average line, including the points of entries that lack one.
            val hasAverage = history.any {
                it.averageHashrate != 0f && it.averageHashrate != StatsDb.Companion.noDataFloat
            }
            if (hasAverage) {
                val averagePoints = history.map {
                    Entry((it.lastUpdate - startTime).toFloat(), it.averageHashrate)
                }
                lines.add(
                    ChartDialogs.Line(
                        getString(R.string.hashrate_avg),
                        averagePoints,
                        ContextCompat.getColor(this, R.color.colorAccent),
                        Color.BLACK
                    )
                )
            }
            // Axis values are formatted with the wallet's extLabel unit.
            ChartDialogs.dialog.showChart(this, lines, startTime, object : ChartDialogs.ValueFormatter {
                override fun format(value: Double): String =
                    FormatUtils.formatWithUnit(value, db.extLabel)
            })
        }
    }

    /**
     * Plots the worker count of each stored stats entry, with the same time axis and two-entry
     * minimum as the hashrate chart.
     */
    private fun showWorkersChart(db: WalletDb) {
        val history = getRealm().findStatsHistory(db.uniqueId)?.toList()
        if (history != null && history.isNotEmpty() && history.size > 1) {
            val startTime = history.firstOrNull()?.lastUpdate ?: 0L
            val points = history.map {
                Entry((it.lastUpdate - startTime).toFloat(), it.workers.size.toFloat())
            }
            ChartDialogs.dialog.showLine(
                this,
                points,
                getString(R.string.workers),
                startTime,
                object : ChartDialogs.ValueFormatter {
                    // Worker counts are whole numbers, so chart values are rounded for display.
                    override fun format(value: Double): String = value.roundToInt().toString()
                })
        }
    }

    /**
     * Plots the share count of each stored stats entry over time, with the same two-entry minimum.
     */
    private fun showSharesChart(db: WalletDb) {
        val history = getRealm().findStatsHistory(db.uniqueId)?.toList()
        if (history != null && history.isNotEmpty() && history.size > 1) {
            val startTime = history.firstOrNull()?.lastUpdate ?: 0L
            val points = history.map {
                Entry((it.lastUpdate - startTime).toFloat(), it.shares.toFloat())
            }
            ChartDialogs.dialog.showLine(
                this,
                points,
                getString(R.string.shares),
                startTime,
                object : ChartDialogs.ValueFormatter {
                    // toLong truncates rather than rounds, so 12.9 shows as 12.
                    override fun format(value: Double): String = value.toLong().toString()
                })
        }
    }

    /**
     * Shows cached network info at once when it is usable, then always asks DataProvider for new
     * info. The listener shows the section on success and hides it on error.
     */
    private fun loadNetworkInfo(db: WalletDb, urgent: Boolean, poolProvider: WalletCoin) {
            Log.d(
            "WalletDetails",
            "loadNetworkInfo ${db.name()} urgent: $urgent poolProvider: ${poolProvider.getCoinId()}"
            )

        val dbNetworkInfo = getRealm().findNetworkInfoForWallet(db)
        // Cached info is used only when isValid and isNotOutdated both hold; otherwise the section
        // stays hidden until the request answers.
        if (dbNetworkInfo != null && dbNetworkInfo.isValid && dbNetworkInfo.isNotOutdated()) {
            showNetworkInfoRows(dbNetworkInfo, db, poolProvider)
        } else
            findViewById<View>(R.id.walletNetworkInfo).visibility = View.GONE

        // The urgent flag is passed through unchanged from the stats load.
        DataProvider.instance.loadNetworkInfo(getRealm(), db, urgent, poolProvider, object : NetworkInfoListener {
            override fun onNetworkInfo(newNetworkInfo: NetworkInfoDb) {
                findViewById<View>(R.id.walletNetworkInfo).visibility = View.VISIBLE
                showNetworkInfoRows(newNetworkInfo, db, poolProvider)
            }

            override fun onError(e: Exception) {
                findViewById<View>(R.id.walletNetworkInfo).visibility = View.GONE
            }
        })
    }

    /**
     * Works like loadNetworkInfo: stored transactions are drawn first when there are any, then
     * DataProvider is asked for new ones, and an empty or failed result hides the whole section.
     */
    private fun loadTransactions(db: WalletDb, urgent: Boolean, poolProvider: WalletCoin) {
            Log.d(
            "WalletDetails",
            "loadTransactions ${db.name()} urgent: $urgent poolProvider: ${poolProvider.getCoinId()}"
            )
        val dbTransactions = getRealm().findTransactionsForWallet(db)
        if (dbTransactions != null && !dbTransactions.transactions.isNullOrEmpty()) {
            findViewById<View>(R.id.transactionsRoot).visibility = View.VISIBLE
            showTransactions(dbTransactions)
        } else
            findViewById<View>(R.id.transactionsRoot).visibility = View.GONE

        DataProvider.instance.loadTransactions(getRealm(), db, urgent, poolProvider, object : TransactionsListener {
            override fun onTransactions(newTransactionsInfo: TransactionsDb) {
                // An empty reply hides the section even when stored transactions were shown a
                // moment earlier.
                if (newTransactionsInfo.transactions.isNullOrEmpty()) {
                    findViewById<View>(R.id.transactionsRoot).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.transactionsRoot).visibility = View.VISIBLE
                    showTransactions(newTransactionsInfo)
                }
            }

            override fun onError(e: Exception) {
                findViewById<View>(R.id.transactionsRoot).visibility = View.GONE
            }
        })
    }

    /**
     * Draws the balance card. It returns early when the wallet or stats cannot be converted or the
     * container is missing.
     */
    private fun showWalletCard(db: WalletDb, stats: StatsDb, walletPrice: PriceHistory?) {
        val walletType = db.convert() ?: return
        val statsPretty = stats.convert() ?: return
        val rootView = findViewById<RelativeLayout>(R.id.walletCardContainer) ?: return
        // Stats with extended non-zero balances get the ExtendedBalanceHolder layout; all others
        // use SimpleBalanceRenderer.
        val statsPresenterFactory: WalletDetailsRenderer = if (statsPretty.nonZeroBalanceExtended.isEmpty())
            SimpleBalanceRenderer(getRealm())
        else
            ExtendedBalanceHolder()

        // Inflated with the container as parent but not attached, so layout params come from the
        // container; it is added below.
        val v = LayoutInflater.from(this.applicationContext)
            .inflate(
                statsPresenterFactory.getLayoutId(),
                findViewById<RelativeLayout>(R.id.walletCardContainer),
                false
            )

        // The new card is added before the old one is removed, so the container never goes empty
        // between updates.
        rootView.addView(v)
        statsPresenterFactory.bindDetails(this, v, walletType, statsPretty, walletPrice?.price)

        // Keeps only the newest card. With an old card at index 0 and the new one at index 1,
        // index 0 is removed.
        if (rootView.childCount > 1) {
            rootView.removeViewAt(0)
        }
    }

    /**
     * Fills one title and value row. The description line is hidden when empty, and the star icon
     * shows unless showStar is false, as the network rows pass.
     */
    private fun bindInfoRow(
        rowView: View,
        titleId: Int,
        value: String,
        description: String = "",
        showStar: Boolean = true
    ) {
        rowView.findViewById<TextView>(R.id.rowTitle).text = getString(titleId)
        rowView.findViewById<TextView>(R.id.rowValue).text = value
        rowView.findViewById<ImageView>(R.id.starImage).visibility =
            if (showStar) View.VISIBLE else View.GONE
        if (description.isEmpty())
            rowView.findViewById<TextView>(R.id.rowDescription).visibility = View.GONE
        else {
            rowView.findViewById<TextView>(R.id.rowDescription).visibility = View.VISIBLE
            rowView.findViewById<TextView>(R.id.rowDescription).text = description
        }
    }

    /**
     * For today's timestamps, shows the today label and the short time, plus the minutes-ago text
     * in braces when the time is at least a minute old. Other days show only the long time format.
     */
    private fun formatLastUpdate(time: Long): String {
        return if (DateUtils.isToday(time)) {
            val agoString = formatTimeAgo(time)
            val ago = if (agoString.isNotEmpty())
                getString(R.string.braces).format(agoString)
            else
                ""

            getString(R.string.today_label) + " ${DateFormat.getTimeInstance(DateFormat.SHORT)
                .format(Date(time))} $ago"
        } else
            DateFormat.getTimeInstance(DateFormat.LONG).format(Date(time))
    }

    /**
     * Builds the rate-app dialog, in which each choice logs an analytics action and dismisses the
     * dialog. The layout is inflated without a parent because AuthDialogBuilder receives it as the
     * dialog's content.
     */
    @SuppressLint("InflateParams")
    private fun showRateDialog() {
        val dialogLayout = LayoutInflater.from(this.applicationContext)
            .inflate(R.layout.dialog_rate_app, null)
        val dialog = AuthDialogBuilder.create(this, dialogLayout)
        dialog.show()

        // The proposal text and the proposal image share one listener, and the rate text and image
        // below do the same.
        val neverAsk = View.OnClickListener {
            onLeaveProposalClicked(dialog)
        }

        dialogLayout.findViewById<TextView>(R.id.leaveProposalText).setOnClickListener(
            neverAsk
        )
        dialogLayout.findViewById<ImageView>(R.id.leaveProposalImage).setOnClickListener(
            neverAsk
        )

        val rateApp = View.OnClickListener {
            onRateAppClicked(dialog)
        }

        dialogLayout.findViewById<ImageView>(R.id.rateAppImage).setOnClickListener(rateApp)

        dialogLayout.findViewById<TextView>(R.id.rateAppText).setOnClickListener(rateApp)

        dialogLayout.findViewById<TextView>(R.id.askLaterTextView).setOnClickListener {
            onAskLaterClicked(dialog)
        }

        dialogLayout.findViewById<TextView>(R.id.cancelDialogTextView).setOnClickListener {
            onCancelRateClicked(dialog)
        }
    }

    /**
     * Only the two tags set by the deactivate and remove buttons act; null bundles and other tags
     * are ignored.
     */
    override fun onDialogResult(result: Bundle?) {
        if (result == null) return
        when (result.getString("dialog_tag", null)) {
            "dialog_disable_wallet" -> {
                // The wallet id comes from the bundle passed to ConfirmDialog.show and defaults to
                // an empty string.
                val walletId: String = result.getString("walletId", "")
                returnResult("deactivate", walletId)
                finish()
            }

            "dialog_delete_wallet" -> {
                val walletId: String = result.getString("walletId", "")
                returnResult("delete", walletId)
                finish()
            }
        }
    }

    /**
     * Back does not close directly: the view model decides, and the state observer in onCreate
     * either shows the rate dialog or, on CLOSE, calls the real onBackPressed.
     */
    override fun onBackPressed() {
        viewModel.checkDialog()
    }

    /**
     * Asks for confirmation. The args bundle comes back in onDialogResult, where its dialog_tag
     * selects the deactivate result.
     */
    private fun onWalletDeactivateButtonClick(db: WalletDb) {
        val args = bundleOf("dialog_tag" to "dialog_disable_wallet", "walletId" to db.uniqueId)
        ConfirmDialog.show(
            this,
            getString(R.string.do_deactivate_wallet),
            getString(R.string.ok_action),
            getString(R.string.cancel_action),
            args
        )
    }

    /**
     * Same flow as deactivation, but the dialog_delete_wallet tag leads to a delete result.
     */
    private fun onWalletRemoveButtonClick(db: WalletDb) {
        val args = bundleOf("dialog_tag" to "dialog_delete_wallet", "walletId" to db.uniqueId)
        ConfirmDialog.show(
            this,
            getString(R.string.remove_wallet),
            getString(R.string.ok_action),
            getString(R.string.cancel_action),
            args
        )
    }

    /**
     * The screen only reports an edit result with the wallet id and closes; the editing itself
     * happens in the caller.
     */
    private fun onWalletEditButtonClick(db: WalletDb) {
        returnResult("edit", db.uniqueId)
        finish()
    }

    /**
     * Manual reload. It is skipped without a message when Realm is closed, and refused with a
     * toast when offline or when the latest stats are too recent.
     */
    private fun onReloadButtonClick(db: WalletDb, poolProvider: WalletCoin, namePretty: String) {
        if (getRealm().isClosed) return
        if (!NetworkStatus.isConnected(this)) {
            Toast.makeText(
                this,
                getString(R.string.not_connected_to_internet),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // reloads are limited to one every 30 seconds
        val lastStats = getRealm().findLatestStatsForWallet(db)
        // For example, stats updated 20000 ms ago are refused, while stats 30000 ms or older let
        // the reload go ahead.
        if (lastStats != null && System.currentTimeMillis() - lastStats.lastUpdate < 30000L) {
            Toast.makeText(
                this,
                getString(R.string.reload_1_min_limit),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // urgent is true and showCached is false, since the cached stats are already on screen.
        loadStats(db, poolProvider, namePretty, true, false)
    }

    /**
     * Called from loadStats and from StatsLoadCallback. It renders every stats section and returns
     * early if the stats or their wallet are no longer valid.
     */
    @SuppressLint("SetTextI18n")
    fun showStats(stats: StatsDb) {
        if (!stats.isValid) return
        val db = getRealm().findWalletById(stats.walletId) ?: return
        if (!db.isValid) return

        // The price is looked up only when the wallet type has a price tag; otherwise the card
        // gets a null price.
        val walletPrice = db.type?.priceTag?.let { viewModel.getPrice(it) }
        showWalletCard(db, stats, walletPrice)

        // noDataFloat marks a missing hashrate, which hides the row rather than showing a
        // placeholder.
        if (stats.hashrate == StatsDb.Companion.noDataFloat) {
            findViewById<View>(R.id.hashrateRoot).visibility = View.GONE
        } else {
            findViewById<View>(R.id.hashrateRoot).visibility = View.VISIBLE
            // The average goes into the row's description line and is left empty, and therefore
            // hidden, when missing.
            val hashrateAverage = if (stats.averageHashrate != StatsDb.Companion.noDataFloat)
                "%s %s".format(
                    getString(R.string.hashrate_avg),
                    FormatUtils.formatFloatWithUnit(stats.averageHashrate, db.extLabel)
                )
            else
                ""
            val localizedHashrate = FormatUtils.formatFloatWithUnit(stats.hashrate, db.extLabel)
            bindInfoRow(
                findViewById(R.id.hashrateRoot),
                R.string.hashrate,
                localizedHashrate,
                hashrateAverage
            )
        }

        // The workers row is always shown, even with zero workers.
        findViewById<View>(R.id.workersRoot).visibility = View.VISIBLE
        bindInfoRow(
            findViewById(R.id.workersRoot),
            R.string.workers,
            stats.workers.size.toString()
        )

        // The shares row needs a lastShare that differs from the noData sentinel converted to Long
        // and is not negative.
        val showLastShare = stats.lastShare != StatsDb.Companion.noDataFloat.toLong() && stats.lastShare >= 0
        findViewById<View>(R.id.sharesRoot).visibility =
            if (showLastShare) View.VISIBLE else View.GONE
        if (showLastShare) {
            // lastShare is in seconds while formatTimeAgo expects milliseconds, hence the factor
            // of 1000.
            val lastShare =
                formatTimeAgo(stats.lastShare * 1000, getString(R.string.just_now))
            // Without a usable share count, the row is titled last share and shows only the age.
            // Otherwise the count is the value and the age becomes the description.
            if (stats.shares == StatsDb.Companion.noDataLong || stats.shares == 0L)
                bindInfoRow(findViewById(R.id.sharesRoot), R.string.last_share, lastShare)
            else
                bindInfoRow(
                    findViewById(R.id.sharesRoot),
                    R.string.shares,
                    stats.shares.toString(),
                    lastShare
                )
        }

        findViewById<TextView>(R.id.lastUpdateText).text = formatLastUpdate(stats.lastUpdate)

        // 840000 ms is 14 minutes; older stats turn the last-update text to the invalid-data
        // color.
        val updateOk =
            System.currentTimeMillis() - stats.lastUpdate < 840000L
        findViewById<TextView>(R.id.lastUpdateText).setTextColor(
            if (updateOk) Color.WHITE else ContextCompat.getColor(
                this,
                R.color.invalid_data_color
            )
        )

        // Fewer worker rows are shown when stored transactions exist: 5 instead of 10.
        val dbTransactions = getRealm().findTransactionsForWallet(db)?.transactions
        val workerLimit = if (dbTransactions == null || dbTransactions.isEmpty()) {
            10
        } else {
            5
        }

        // The worker rows are built on the main thread through ThreadUtil.
        ThreadUtil.runOnMainThread {
            showWorkers(stats.workers, db.extLabel, workerLimit)
        }
    }

    /**
     * Fills the worker table with at most workerLimit rows and offers the full list in
     * WorkersListDialogFragment when there are more.
     */
    private fun showWorkers(workers: List<WorkerDb>, label: String, workerLimit: Int) {

        // sort alphabetically
        val list = if (workers.isNotEmpty())
            // Names are lowercased with the default locale so that the order ignores case.
            workers.sortedBy { it.name.lowercase(Locale.getDefault()) }
        else
            listOf()
        // For 12 workers and a limit of 5, the message is formatted with 5 and 12 and the show-all
        // button appears.
        if (list.size > workerLimit) {
            findViewById<TextView>(R.id.limitWorkersTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.showAllButton).visibility = View.VISIBLE

            findViewById<TextView>(R.id.limitWorkersTextView).text =
                getString(R.string.worker_count_message).format(workerLimit, list.size)
            findViewById<TextView>(R.id.showAllButton).setOnClickListener {
                WorkersListDialogFragment.show(
                    supportFragmentManager,
                    walletId,
                    label
                )
            }
        } else {
            findViewById<TextView>(R.id.limitWorkersTextView).visibility = View.GONE
            findViewById<TextView>(R.id.showAllButton).visibility = View.GONE
        }

        // The optional columns are decided over the whole sorted list, not just the displayed
        // rows, so a column can appear even when none of the shown rows has that value.
        val hasValidShares =
            list.isNotEmpty() && list.any { it.validShares != StatsDb.Companion.noDataLong && it.validShares != 0L }
        findViewById<View>(R.id.workersHeader).findViewById<TextView>(R.id.thirdhColumnHeader).visibility =
            if (hasValidShares) View.VISIBLE else View.GONE

        val hasLastShare =
            list.isNotEmpty() && list.any { it.lastShare != StatsDb.Companion.noDataFloat.toLong() && it.lastShare != 0L }
        findViewById<View>(R.id.workersHeader).findViewById<TextView>(R.id.fourthhColumnHeader).visibility =
            if (hasLastShare) View.VISIBLE else View.GONE

        val hasAlgo = list.isNotEmpty() && list.any { it.algo.isNullOrEmpty().not() }
        findViewById<View>(R.id.workersHeader).findViewById<TextView>(R.id.fifthhColumnHeader).visibility =
            if (hasAlgo) View.VISIBLE else View.GONE

        // subList returns a view of the first workerLimit entries of the sorted list.
        val limitedList = if (list.size > workerLimit)
            list.subList(0, workerLimit)
        else
            list
        // Old rows are removed first because this runs on every stats update.
        findViewById<LinearLayout>(R.id.workersContainer).removeAllViews()
        for (worker in limitedList) {
            val view = LayoutInflater.from(this.applicationContext)
                .inflate(
                    R.layout.worker_item_layout,
                    findViewById<LinearLayout>(R.id.workersContainer),
                    false
                )
            view.findViewById<TextView>(R.id.worker_name).text = worker.name
            view.findViewById<TextView>(R.id.worker_hashrate).text =
                FormatUtils.formatFloatWithUnit(worker.currentHashrate, label)

            if (hasValidShares) {
                view.findViewById<TextView>(R.id.thirdhColumnHeader).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.thirdhColumnHeader).text =
                    worker.validShares.toString()
            } else {
                view.findViewById<TextView>(R.id.thirdhColumnHeader).visibility = View.GONE
            }

            if (hasLastShare) {
                view.findViewById<TextView>(R.id.fourthhColumnHeader).visibility = View.VISIBLE
                // A worker's lastShare is also in seconds and is converted to milliseconds.
                view.findViewById<TextView>(R.id.fourthhColumnHeader).text = formatTimeAgo(
                    worker.lastShare * 1000,
                    getString(R.string.just_now)
                )
            } else {
                view.findViewById<TextView>(R.id.fourthhColumnHeader).visibility = View.GONE
            }

            if (hasAlgo) {
                view.findViewById<TextView>(R.id.fifthhColumnHeader).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.fifthhColumnHeader).text = worker.algo ?: ""
            } else {
                view.findViewById<TextView>(R.id.fifthhColumnHeader).visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.workersContainer).addView(view)
        }
    }

    /**
     * Hides the whole network section when the info is invalid or all three values are missing;
     * otherwise each row is shown or hidden by its own noDataDouble check.
     */
    private fun showNetworkInfoRows(ni: NetworkInfoDb, db: WalletDb, poolProvider: WalletCoin) {
        // && binds tighter than ||, so this reads as not valid, or all three values missing.
        if (!ni.isValid || ni.poolHashrate == StatsDb.Companion.noDataDouble && ni.netHashrate == StatsDb.Companion.noDataDouble && ni.difficulty == StatsDb.Companion.noDataDouble) {

            findViewById<View>(R.id.walletNetworkInfo).visibility = View.GONE
            findViewById<View>(R.id.poolHashrateRoot).visibility = View.GONE
            findViewById<View>(R.id.networkHashrateRoot).visibility = View.GONE
            findViewById<View>(R.id.difficultyRoot).visibility = View.GONE
            return
        }

        if (ni.poolHashrate == StatsDb.Companion.noDataDouble) {
            findViewById<View>(R.id.poolHashrateRoot).visibility = View.GONE
        } else {
            findViewById<View>(R.id.poolHashrateRoot).visibility = View.VISIBLE
            bindInfoRow(
                findViewById(R.id.poolHashrateRoot),
                R.string.poll_hashrate_label, FormatUtils.formatWithUnit(ni.poolHashrate, db.extLabel),
                poolProvider.pool.name, false
            )
        }
        if (ni.netHashrate == StatsDb.Companion.noDataDouble) {
            findViewById<View>(R.id.networkHashrateRoot).visibility = View.GONE
        } else {
            findViewById<View>(R.id.networkHashrateRoot).visibility = View.VISIBLE
            bindInfoRow(
                findViewById(R.id.networkHashrateRoot),
                R.string.network_hashrate_label, FormatUtils.formatWithUnit(ni.netHashrate, db.extLabel),
                db.getWalletType()?.name ?: "", false
            )
        }
        if (ni.difficulty == StatsDb.Companion.noDataDouble) {
            findViewById<View>(R.id.difficultyRoot).visibility = View.GONE
        } else {
            findViewById<View>(R.id.difficultyRoot).visibility = View.VISIBLE
            // For PoolBtcComProvider the difficulty row uses the next-estimated-difficulty label;
            // every other provider uses the plain one.
            val difficultyLabel = when (poolProvider) {
                is PoolBtcComProvider -> R.string.next_estimated_difficulty_label
                else -> R.string.difficulty_label
            }
            bindInfoRow(
                findViewById(R.id.difficultyRoot), difficultyLabel,
                "%s".format(ni.difficulty.toString()),
                db.getWalletType()?.name
                    ?: "", false
            )
        }
    }

    /**
     * Lists the newest transactions first, at most limit of them, and opens
     * TransactionsListDialogFragment for the full list.
     */
    private fun showTransactions(tsi: TransactionsDb, limit: Int = 5) {
        // The comparator compares b to a, which sorts timestamps in descending order; a null list
        // becomes an empty one.
        val transactions =
            (tsi.transactions?.sortedWith(Comparator { a, b ->
                (b.timestamp).compareTo(a.timestamp)
            }) ?: listOf<TransactionDb>())
        if (transactions.isEmpty()) {
            findViewById<View>(R.id.transactionsRoot).visibility = View.GONE
            return
        }

        // Reuses the worker count message, formatted with the limit and the total, for example 5
        // and 8.
        if (transactions.size > limit) {
            findViewById<TextView>(R.id.limitTransactionsTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.limitTransactionsTextView).text = getString(
                R.string.worker_count_message
            ).format(limit, transactions.size)
        } else {
            findViewById<TextView>(R.id.limitTransactionsTextView).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.transactionsContainer).removeAllViews()
        val resultList = if (transactions.size > limit) {
            findViewById<TextView>(R.id.showAllTransactionsButton).visibility = View.VISIBLE
            transactions.subList(0, limit)
        } else {
            findViewById<TextView>(R.id.showAllTransactionsButton).visibility = View.GONE
            transactions
        }
        // The type column is shown only if a displayed transaction has a type; when none does, the
        // rows' type views are left as inflated.
        val hasTypes = resultList.any { !it.type.isNullOrEmpty() }

        findViewById<View>(R.id.transactionsHeader)
            .findViewById<TextView>(R.id.transaction_type).visibility =
            if (hasTypes) View.VISIBLE else View.GONE
        for (transaction in resultList) {
            val view = LayoutInflater.from(this.applicationContext)
                .inflate(
                    R.layout.transactions_item_layout,
                    findViewById<LinearLayout>(R.id.transactionsContainer),
                    false
                )
            view.findViewById<TextView>(R.id.transaction_time).text = transaction.timeFormatted
            view.findViewById<TextView>(R.id.transaction_amount).text = NumberFormatter.format(
                transaction.amount, 8
            )
            view.findViewById<TextView>(R.id.transaction_hash).text = transaction.blockhash

            if (hasTypes) {
                view.findViewById<TextView>(R.id.transaction_type).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.transaction_type).text = transaction.type
            }

            findViewById<LinearLayout>(R.id.transactionsContainer).addView(view)
        }
        // The show-all listener is set even while the button is hidden, and it passes hasTypes
        // computed from the displayed rows only.
        findViewById<TextView>(R.id.showAllTransactionsButton).setOnClickListener {
            TransactionsListDialogFragment.companion.newInstance(
                supportFragmentManager,
                walletId,
                hasTypes
            )
        }
    }

    /**
     * Only sets up the observer and checks the wallet; the views are bound and loading starts in
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_details)

        // Each event is read through getContentIfNotHandled. SHOW_DIALOG opens the rate dialog,
        // and CLOSE reports a sync result if a reload happened and then leaves.
        viewModel.state.observe(
            this
        ) { event ->
            when (event.getContentIfNotHandled()) {
                DialogAction.SHOW_DIALOG -> {
                    showRateDialog()
                }
                DialogAction.CLOSE -> {
                    // super.onBackPressed is called here because this class's own onBackPressed
                    // only asks the view model.
                    if (walletReloaded)
                        returnResult("sync", walletId)
                    super.onBackPressed()
                }
                else -> {}
            }
        }

        // A missing extra gives an empty id, which then fails the wallet lookup below.
        walletId = this.intent?.extras?.getString("walletId", "") ?: ""
        val db = getRealm().findWalletById(walletId)
        this.wallet = db
        // Widget launches explain that the wallet was removed; other launches show a generic load
        // error.
        if (db == null || !db.isValid) {
            val isWidget = this.intent?.extras?.getBoolean("isWidget", false)
            val userMessage = if (isWidget == true)
                getString(R.string.wallet_is_removed)
            else
                getString(R.string.can_not_load_data)

            Toast.makeText(this, userMessage, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The screen needs stored current stats, a known provider, an active wallet and a wallet
        // type. The first check that fails shows a toast and finishes.
        val stats = getRealm().findCurrentStatsForWallet(db)
        if (stats == null || CoinRegistry.INSTANCE.findById(db.providerId) == null) {
            Toast.makeText(
                this,
                getString(R.string.can_not_load_data),
                Toast.LENGTH_LONG
            ).show()
            finish()
        } else if (!db.isActive()) {
            Toast.makeText(
                this,
                getString(R.string.wallet_is_deactivated),
                Toast.LENGTH_LONG
            ).show()
            finish()
        } else if (db.getWalletType() == null) {
            Toast.makeText(
                this,
                getString(R.string.wallet_config_problem).format(db.name()),
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        bindWalletViews()
    }

    /**
     * Central loader used on resume and on manual reload. urgent is passed on to DataProvider and
     * marks the wallet as reloaded, and showCached draws the stored stats before the request.
     */
    private fun loadStats(
        db: WalletDb,
        poolProvider: WalletCoin,
        namePretty: String,
        urgent: Boolean,
        showCached: Boolean
    ) {
        // Offline, only stored stats can be shown, and a wallet with no stored stats closes the
        // screen.
        if (NetworkStatus.isConnected(this)) {
            if (showCached) {
                val currentStats = getRealm().findCurrentStatsForWallet(db)
                if (currentStats != null) {
                    showStats(currentStats)
                }
            }
            if (urgent) {
                walletReloaded = true
            }
            // The loading text stays visible until StatsLoadCallback hides it.
            findViewById<TextView>(R.id.loadDataTextView).visibility = View.VISIBLE
            // The callback keeps the activity, the wallet and the urgent flag for the follow-up
            // network info and transactions loads.
            DataProvider.instance.loadStats(
                db,
                getRealm(),
                urgent,
                StatsLoadCallback(
                    db,
                    this,
                    namePretty,
                    urgent, poolProvider
                )
            )
        } else {
            findViewById<TextView>(R.id.loadDataTextView).visibility = View.GONE
            val currentStats = getRealm().findCurrentStatsForWallet(db)
            if (currentStats == null) {
                Toast.makeText(
                    this,
                    getString(R.string.no_internet_to_load_first_data),
                    Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                showStats(currentStats)
            }
        }
    }

    /**
     * Opens the provider's web page for the wallet. Any exception, such as no app being able to
     * handle the link, is reported to analytics and shown as a toast.
     */
    private fun onOpenInBrowserButtonClick(poolProvider: WalletCoin, db: WalletDb) {
        try {
            val poolLink = poolProvider.getWalletAddress(db)
            Log.d("browser", "Url: $poolLink")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(poolLink)))
        } catch (e: Exception) {
            e.printStackTrace()
            getAnalytics().reportException(null, e)
            Toast.makeText(
                this,
                getString(R.string.can_not_open_browser),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Cancel only logs the action and dismisses the dialog.
     */
    private fun onCancelRateClicked(dialog: AlertDialog) {
        logRateDialogAction("cancel")
        dialog.dismiss()
    }

    private fun onRateAppClicked(dialog: AlertDialog) {
        AboutActivity.openAppInStore(this, getAnalytics())
        dialog.dismiss()
        logRateDialogAction("rate_app")
    }

    private fun onLeaveProposalClicked(dialog: AlertDialog) {
        EmailSender.sendEmail(
            applicationContext,
            getString(R.string.leaveProposal),
            getString(R.string.leave_proposal_message)
        )
        dialog.dismiss()
        logRateDialogAction("leave_proposal")
    }

    /**
     * Ask later is the only choice that calls markDialogShown on the view model.
     */
    private fun onAskLaterClicked(dialog: AlertDialog) {
        logRateDialogAction("ask_later")
        viewModel.markDialogShown()
        dialog.dismiss()
    }

    /**
     * Every choice is logged as the rate_app_dialog event, with the action string as its only
     * parameter.
     */
    private fun logRateDialogAction(action: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        getAnalytics().logEvent("rate_app_dialog", bundle)
    }

    /**
     * Receives the stats load result for one wallet and drives the rest of the screen from it
     * through the activity it holds.
     */
    class StatsLoadCallback(
        private val db: WalletDb, private val activity: WalletDetailsActivity,
        private val namePretty: String, private val urgent: Boolean,
        private val poolProvider: WalletCoin
    ) : StatsListener {

        override fun onStats(stats: StatsDb) {
            // If the wallet object is no longer valid, the screen closes without drawing anything.
            if (!db.isValid) {
                activity.finish()
                return
            }

            val finalStats = if (stats.hashrate == StatsDb.Companion.noDataFloat) { // no fresh data, fall back to stored stats
                // With no stored stats either, a config-problem toast is shown and the screen
                // closes. The return exits onStats from inside run.
                activity.getRealm().findCurrentStatsForWallet(db)
                    ?: run {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.wallet_config_problem)
                                .format(namePretty), Toast.LENGTH_LONG
                        ).show()
                        activity.finish()
                        return
                    }
            } else {
                stats
            }
            // Stats are drawn before network info and transactions are requested, so those
            // requests start only after a stats result.
            activity.showStats(finalStats)
            activity.loadNetworkInfo(db, urgent, poolProvider)
            activity.loadTransactions(db, urgent, poolProvider)
            activity.findViewById<TextView>(R.id.loadDataTextView).visibility = View.GONE
        }

        /**
         * Failures always show a config-problem toast. The screen closes only when there are no
         * stored stats to keep showing; otherwise only the loading text is hidden.
         */
        override fun onError(e: Exception) {
            e.printStackTrace()
            if (!db.isValid) {
                activity.finish()
                return
            }

            val error = activity.getString(R.string.wallet_config_problem).format(namePretty)
            Toast.makeText(
                activity,
                error, Toast.LENGTH_LONG
            ).show()
            if (activity.getRealm().findCurrentStatsForWallet(db) == null) {
                activity.finish()
            } else
                ThreadUtil.runOnMainThread {
                    activity.findViewById<TextView>(R.id.loadDataTextView).visibility = View.GONE
                }
        }
    }
}
