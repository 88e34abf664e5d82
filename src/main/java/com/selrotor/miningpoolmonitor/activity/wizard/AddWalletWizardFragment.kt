/*
 * Drives the screen for adding or editing a mining wallet: the user picks a pool, then a coin,
 * then enters an address and name on a summary page and submits. The fragment is the view side of
 * AddWalletPresenter. Its click, search, scroll and back listeners call the presenter, and the
 * presenter calls back through the WalletScreenView methods to flip pages, fill lists, show the
 * selection and report errors. Most view updates go through ThreadUtil.runOnMainThread and return
 * quietly when the view or context is gone. onViewCreated wires everything and starts the flow, so
 * it must run before the rest.
 */
package com.selrotor.miningpoolmonitor.activity.wizard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.ui.home.settings.QRScanActivity
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.analytics.Analytics
import app.format.WalletCoin
import app.format.CoinRegistry
import app.pools2.PoolCoin
import app.pools2.PoolsModel
import app.realm.findWalletById
import app.state.AuthCancelAction
import app.state.AuthRepository
import app.util.EmailSender
import app.util.ScrollDirectionListener
import app.util.ThreadUtil
import app.wallet.add.AddWalletPresenter
import app.wallet.ui3.CoinListAdapter
import app.wallet.ui3.PoolListAdapter
import app.ui.wallets.WalletScreenView
import app.state.AuthCallback
import app.state.CoinIcons
import org.koin.android.ext.android.inject
import ui.BillingFragment

/**
 * Screen for picking a pool and coin and saving a wallet, in add or edit mode, acting as both the
 * presenter's view and the receiver of loaded auth data.
 */
class AddWalletWizardFragment : BillingFragment(), WalletScreenView, AuthCallback {
    /**
     * Navigation arguments: poolProvider and walletId are both optional, and onViewCreated uses
     * each only when it is non-null.
     */
    private val args: AddWalletWizardFragmentArgs by navArgs()
    private val analytics: Analytics by inject()
    private val authRepository: AuthRepository by inject()

    /**
     * Built once per fragment instance rather than per view, so the presenter and its selection
     * live as long as the fragment, across view recreation.
     */
    private val presenter: AddWalletPresenter = AddWalletPresenter(
        this,
        PoolsModel()
    )

    /**
     * Preselects a pool so the user starts past the pool list; onViewCreated calls this when a
     * pool id comes in the arguments.
     */
    fun setPredefinedPool(predefinedPool: WalletCoin) {
        presenter.selectPool(predefinedPool)
    }

    /**
     * Presenter callback for a failed wallet load or auth.
     */
    override fun showLoadError(
        poolProvider: WalletCoin,
        exception: Exception
    ) {
        ThreadUtil.runOnMainThread {
            // A cancelled auth gets a fixed message. Any other exception gets a formatted message
            // built from the typed address, the pool name and the exception class.
            val error = if (exception is AuthCancelAction) {
                getString(R.string.can_not_save_wallet_auth_failed)

            } else {
                val failedTip = getString(R.string.can_not_auth_wallet)
                String.format(
                    failedTip,
                    view?.findViewById<TextInputEditText>(R.id.walletAddress)?.text,
                    poolProvider.getPool().name,
                    exception::class.java
                )
            }
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sets the address field's hint and the help text under it; showStats feeds both from the
     * selected pool's address line.
     */
    fun setAddressHint(
        addressHint: String,
        helpDescription: String
    ) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<TextInputLayout>(R.id.wallet_address_text_input)?.hint = addressHint
            view?.findViewById<TextView>(R.id.addres_help_description_text_view)?.text = helpDescription
        }

    }

    /**
     * Switches the screen to edit mode by renaming the toolbar and passing the stored wallet to
     * the presenter.
     */
    private fun setupEditWallet(db: WalletDb) {
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.edit_wallet)
        presenter.editWallet(db)
    }

    /**
     * Reads address and name from the summary page and hands them to the presenter. A missing view
     * gives empty strings, so the presenter always gets non-null text. walletType stays null
     * except when onAuthLoaded passes one.
     */
    private fun submitWallet(walletType: String? = null) {
        val address = view?.findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<TextInputEditText>(R.id.walletAddress)
            ?.text?.toString() ?: ""
        val name = view?.findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<TextInputEditText>(R.id.wallet_name_edit_text)
            ?.text?.toString() ?: ""
        presenter.addWallet(address, name, walletType)
    }

    /**
     * Shows or hides the full-screen loading layout; GONE frees its space when hidden.
     */
    override fun setLoading(loading: Boolean) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<RelativeLayout>(R.id.loading_layout)?.visibility =
                if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun onError(e: Exception) {
        presenter.reportError(e)
    }

    override fun showProgress() {
    }

    /**
     * Despite the name, this opens an email asking for a new pool to be added. It logs an
     * analytics event, builds the message from string resources and does nothing once the fragment
     * is detached. The email_add_pool row also calls it.
     */
    override fun hideProgress() {
        val ctx = context ?: return
        analytics.logEvent("add_new_pool", null)
        val email = getString(R.string.add_new_pool_title)
        val body = getString(R.string.add_new_pool_body)
        EmailSender.sendEmail(ctx, email, body)
    }

    /**
     * Maps the presenter's page to a ViewFlipper child, e.g. COINS shows child 1. The order must
     * match the children in the layout.
     */
    override fun setListType(type: WalletScreenView.ListType) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<ViewFlipper>(R.id.wallet_auth_view_flipper)?.displayedChild = when (type) {
                WalletScreenView.ListType.POOLS -> 0
                WalletScreenView.ListType.COINS -> 1
                WalletScreenView.ListType.SUMMARY -> 2
            }
        }

    }

    /**
     * Fills the summary page for the chosen pool and, if any, coin. visible toggles the coin
     * amount with INVISIBLE, so the layout keeps its space.
     */
    override fun showStats(
        pool: WalletCoin,
        coin: PoolCoin?,
        visible: Boolean
    ) {
        ThreadUtil.runOnMainThread {
            val ctx = context ?: return@runOnMainThread
            val sumContainer = view?.findViewById<View>(R.id.wize_auth_view) ?: return@runOnMainThread
            setAddressHint(pool.getAddressLine(ctx).title, pool.getAddressLine(ctx).description)

            sumContainer.findViewById<TextView>(R.id.coin_amount_text_view)?.visibility =
                if (visible) View.VISIBLE else View.INVISIBLE
            bindPoolView(sumContainer.findViewById(R.id.selectedPool), pool)

            // With no coin chosen yet, the coin row is removed so that only the pool row shows.
            if (coin == null) {
                sumContainer.findViewById<View>(R.id.selectedCoin).visibility =
                    View.GONE
            } else {
                sumContainer.findViewById<View>(R.id.selectedCoin).visibility =
                    View.VISIBLE
                bindCoinView(
                    sumContainer.findViewById(R.id.selectedCoin),
                    coin,
                    pool.walletTypes.size > 1
                )
            }

        }
    }

    /**
     * Binds a coin row: icon and name come from the wallet type's name. The payment option label
     * is hidden when it is PaymentOption.UNKNOWN.
     */
    private fun bindCoinView(view: View, coinType: PoolCoin, showArrow: Boolean) {
        ThreadUtil.runOnMainThread {
            val context = view.context
            view.findViewById<ImageView>(R.id.arrowDown).visibility =
                if (showArrow) View.VISIBLE else View.GONE
            view.findViewById<ImageView>(R.id.coinIcon)
                .setImageResource(CoinIcons.iconFor(coinType.walletType.name))
            view.findViewById<TextView>(R.id.coinName).text = coinType.walletType.name
            view.findViewById<TextView>(R.id.paymentOptionLabel).apply {
                text = coinType.walletType.paymentType.toString(context)
                visibility =
                    if (coinType.walletType.paymentType != PaymentOption.UNKNOWN) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Binds a pool row with its name and URL. The arrow always shows, because tapping the selected
     * pool goes back to the pool list.
     */
    private fun bindPoolView(view: View, pool: WalletCoin) {
        ThreadUtil.runOnMainThread {
            view.findViewById<ImageView>(R.id.arrowDown).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.poolName).text = pool.getPool().name
            view.findViewById<TextView>(R.id.poolDetails).text = pool.getPool().url
        }
    }

    /**
     * Empties the toolbar search without submitting it (false) and collapses it to its icon.
     */
    fun clearSearch() {
        ThreadUtil.runOnMainThread {
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.findViewById<SearchView>(R.id.action_search)
                ?.setQuery("", false)
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.findViewById<SearchView>(R.id.action_search)
                ?.isIconified = true
        }
    }

    /**
     * Lets the pool object prepare the stored wallet, which needs the host activity cast to
     * AppCompatActivity.
     */
    override fun showWalletStats(
        poolProvider: WalletCoin,
        wallet: WalletDb
    ) {
        poolProvider.prepareWallet(wallet, activity as AppCompatActivity)
    }

    /**
     * Confirms a saved wallet with a toast built from the address and name.
     */
    override fun showAddress(
        address: String,
        name: String
    ) {
        ThreadUtil.runOnMainThread {
            val ctx = context ?: return@runOnMainThread
            val errorMessage = getString(R.string.wallet_created)
            val msg = String.format(errorMessage, address, name)
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows or hides the 'email to add pool' and 'cancel search' rows together. While they show,
     * the search toggle is pushed out of sight so the two don't overlap.
     */
    fun setEmailProgress(visible: Boolean) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<TextView>(R.id.email_add_pool)?.visibility =
                if (visible) View.VISIBLE else View.GONE
            view?.findViewById<TextView>(R.id.cancel_search_pool)?.visibility =
                if (visible) View.VISIBLE else View.GONE
            if (visible) {
                setSearchToggleVisibility(false)
            }
        }
    }

    /**
     * Hides the submit button with INVISIBLE, not GONE, so the summary layout doesn't shift when
     * it comes back.
     */
    fun setSubmitVisible(visible: Boolean) {
        ThreadUtil.runOnMainThread {
            val submitVisibility = if (visible) View.VISIBLE else View.INVISIBLE
            // the amount is only shown when the presenter allows it
            val amountVisibility =
                if (presenter.isAdRequired()) submitVisibility else View.INVISIBLE
            view?.findViewById<View>(R.id.wize_auth_view)
                ?.findViewById<TextView>(R.id.coin_amount_text_view)
                ?.visibility = amountVisibility
            view?.findViewById<View>(R.id.wize_auth_view)
                ?.findViewById<TextView>(R.id.submit_button)
                ?.visibility = submitVisibility
        }
    }

    /**
     * Clears any validation error before putting in the new text, so a scanned or restored address
     * doesn't keep an old error.
     */
    override fun setAddress(address: String) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<TextInputEditText>(R.id.walletAddress)?.error = null
            view?.findViewById<TextInputEditText>(R.id.walletAddress)?.setText(address)
        }
    }


    override fun setName(name: String) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<TextInputEditText>(R.id.wallet_name_edit_text)?.setText(name)
        }
    }

    override fun setBusy(loading: Boolean) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<ProgressBar>(R.id.loading_progress_bar)?.visibility =
                (if (loading) View.VISIBLE else View.GONE)
        }
        // A search that finds no pool is busy: the request-a-pool row shows with it.
        setEmailProgress(loading)
    }

    /**
     * Creates the pool list adapter on first call and updates it afterwards. The context is read
     * before the main-thread block so a detached fragment returns at once.
     */
    override fun setPools(pools: List<WalletCoin>, reload: Boolean) {
        Log.d(TAG_SUBMIT, "setPools ${pools.size}")
        val ctx = context ?: return
        ThreadUtil.runOnMainThread {
            val list = view?.findViewById<RecyclerView>(R.id.poolsList)
            // First call: sets up the adapter and a scroll listener that hides the search toggle
            // on scroll down and shows it on scroll up.
            if (list?.adapter == null) { // No data set
                list?.layoutManager = LinearLayoutManager(ctx)
                list?.adapter =
                    PoolListAdapter(
                        ctx,
                        pools,
                        object : PoolListAdapter.PoolSelectListener {
                            // Picking a pool moves the flow on in the presenter and hides the
                            // search toggle, which belongs to the list page.
                            override fun onPoolSelected(poolProvider: WalletCoin) {
                                presenter.selectPool(poolProvider)
                                setSearchToggleVisibility(false)
                            }

                        })
                list?.addOnScrollListener(object : ScrollDirectionListener() {
                    override fun onHide() {
                        setSearchToggleVisibility(false)
                    }

                    override fun onShow() {
                        setSearchToggleVisibility(true)
                    }
                })
            } else {                        // Add new items to existing adapter if needed
                val adapter = list.adapter as PoolListAdapter
                // A different list replaces the adapter data and scrolls to the top. The same list
                // scrolls to the top only when reload is true, and otherwise nothing changes.
                if (pools != adapter.pools) {
                    (list.adapter as PoolListAdapter).setPools(pools)
                } else if (!reload) return@runOnMainThread
                list.scrollToPosition(0)
            }
        }

    }

    /**
     * Shows the resource string as an error on the address field. A null id clears the error.
     */
    override fun setTitleRes(titleRes: Int?) {
        ThreadUtil.runOnMainThread {
            val wallet_address_edit_text =
                this@AddWalletWizardFragment.view?.findViewById<View>(R.id.wize_auth_view)
                    ?.findViewById<TextInputEditText>(
                        R.id.walletAddress
                    )
            wallet_address_edit_text?.error = titleRes?.let { getString(it) }
        }
    }

    /**
     * The toolbar search appears only once data has loaded, so an empty list can't be searched.
     */
    override fun setDataLoaded(loaded: Boolean) {
        ThreadUtil.runOnMainThread {
            view?.findViewById<Toolbar>(R.id.toolbar)
                ?.findViewById<SearchView>(R.id.action_search)
                ?.visibility = if (loaded) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.add_wallet_wizard_layout, group, false)
    }


    /**
     * Shows the single current pick above the list in result_container, whose click runs
     * presenter.goBack().
     */
    @SuppressLint("InflateParams")
    override fun showResult(result: Any?) {
        val ctx = context ?: return
        ThreadUtil.runOnMainThread {
            // A coin pick is drawn as a coin row with its arrow. A pool pick is drawn as a pool
            // row. Any other value, null included, empties and hides the container.
            if (result is PoolCoin) {
                val coinItemView = LayoutInflater.from(ctx).inflate(
                    R.layout.add_wallet_wizard_coin_item_layout,
                    null
                )
                bindCoinView(coinItemView, result, true)
                coinItemView.setBackgroundResource(R.color.home_item_layout_background)
                view?.findViewById<FrameLayout>(R.id.result_container)?.removeAllViews()
                view?.findViewById<FrameLayout>(R.id.result_container)?.addView(coinItemView)
                view?.findViewById<FrameLayout>(R.id.result_container)?.visibility = View.VISIBLE
            } else if (result is WalletCoin) {
                val poolItemView = LayoutInflater.from(ctx)
                    .inflate(R.layout.add_wallet_wizard_pool_item_layout, null)
                bindPoolView(poolItemView, result)
                poolItemView.setBackgroundResource(R.color.home_item_layout_background)
                view?.findViewById<FrameLayout>(R.id.result_container)?.removeAllViews()
                view?.findViewById<FrameLayout>(R.id.result_container)?.addView(poolItemView)
                view?.findViewById<FrameLayout>(R.id.result_container)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<FrameLayout>(R.id.result_container)?.removeAllViews()
                view?.findViewById<FrameLayout>(R.id.result_container)?.visibility = View.GONE
            }
        }
    }

    /**
     * Same adapter handling as setPools, for coins: created once, then updated or scrolled by the
     * same list-equality and reload rule.
     */
    override fun setCoins(coins: List<PoolCoin>, reload: Boolean) {
        val ctx = context ?: return
        ThreadUtil.runOnMainThread {
            val list = view?.findViewById<RecyclerView>(R.id.coinsList)
            if (list?.adapter == null) { // No data set
                list?.layoutManager = LinearLayoutManager(ctx)
                list?.adapter =
                    CoinListAdapter(ctx, coins, object : CoinListAdapter.CoinSelectListener {
                        override fun onCoinSelected(coinType: PoolCoin) {
                            presenter.selectCoin(coinType)
                            setSearchToggleVisibility(false)
                        }
                    })
                list?.addOnScrollListener(object : ScrollDirectionListener() {
                    override fun onHide() {
                        // Once the presenter has a selection, scrolling no longer moves the search
                        // toggle, so it stays as the selection left it.
                        if (!presenter.hasSelection()) setSearchToggleVisibility(false)
                    }

                    override fun onShow() {
                        if (!presenter.hasSelection()) setSearchToggleVisibility(true)
                    }
                })
            } else {                        // Add new items to existing adapter if needed
                val adapter = list.adapter as CoinListAdapter
                if (coins != adapter.coins) {
                    adapter.setCoins(coins)
                } else if (!reload) return@runOnMainThread
                list.scrollToPosition(0)
            }
        }

    }

    /**
     * Not posted to the main thread itself; every caller here already runs on it, from listeners
     * or runOnMainThread blocks.
     */
    fun setSearchToggleVisibility(visible: Boolean) {
        val searchPoolToggle = view?.findViewById<TextView>(R.id.search_pool_toggle) ?: return
        if (visible) animateUp(searchPoolToggle) else animateDown(searchPoolToggle)
    }

    /**
     * Slides the view down by its height plus the margin, e.g. 48 px tall with a 16 px margin
     * gives 64 px, fully off its resting place. It starts only from rest (translation 0), so
     * repeated hide calls don't restart the animation.
     */
    private fun animateDown(view: View) {
        if (view.translationY == 0f) {
            val margin = context?.resources?.getDimensionPixelSize(
                R.dimen.margin_request_pool_fab
            ) ?: 0
            view.animate()
                .translationY((view.height + margin).toFloat())
                .setInterpolator(AccelerateInterpolator(2.0f))
                .start()
        }
    }

    /**
     * Acts only while the view is offset. It first sets the offset to its full hidden value so the
     * slide always starts from the same place, then animates to 0.
     */
    private fun animateUp(view: View) {
        if (view.translationY != 0.0f) {
            view.visibility = View.VISIBLE
            val margin = context?.resources?.getDimensionPixelSize(
                R.dimen.margin_request_pool_fab
            ) ?: 0
            view.translationY = (view.height + margin).toFloat()
            view.animate()
                .translationY(0.0f)
                .setInterpolator(DecelerateInterpolator(2.0f))
                .start()
        }
    }

    /**
     * Highlights the active tab: its text gets the accent colour and its indicator shows, while
     * the other tab goes white. INVISIBLE keeps both indicators' space.
     */
    override fun setTab(tab: WalletScreenView.ScreenTab) {
        ThreadUtil.runOnMainThread {
            val ctx = context ?: return@runOnMainThread
            val colorAccent = ContextCompat.getColor(ctx, R.color.colorAccent)
            val colorWhite = ContextCompat.getColor(ctx, android.R.color.white)
            val isPools = tab == WalletScreenView.ScreenTab.POOL

            view?.findViewById<TextView>(R.id.choose_pool_button)
                ?.setTextColor(if (isPools) colorAccent else colorWhite)
            view?.findViewById<TextView>(R.id.choose_coin_tab)
                ?.setTextColor(if (isPools) colorWhite else colorAccent)

            view?.findViewById<View>(R.id.choose_pool_button_active_indicator)?.visibility =
                if (isPools) View.VISIBLE else View.INVISIBLE
            view?.findViewById<View>(R.id.choose_coin_tab_indicator)?.visibility =
                if (isPools) View.INVISIBLE else View.VISIBLE
        }
    }


    /**
     * Sets up the toolbar, search, tabs, summary actions and back handling, then loads data and
     * applies the arguments.
     */
    @SuppressLint("PrivateResource")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view.findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.add_new_wallet)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        view.findViewById<Toolbar>(R.id.toolbar).findViewById<SearchView>(R.id.action_search)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only a submitted query searches; typing alone does nothing. A null query becomes
                // an empty search.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    presenter.search(query ?: "")
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return true
                }
            })

        view.findViewById<TextView>(R.id.choose_pool_button).setOnClickListener { presenter.showPoolsScreen() }
        view.findViewById<TextView>(R.id.choose_coin_tab).setOnClickListener { presenter.showCoinPicker() }
        view
            .findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<View>(R.id.selectedPool)
            ?.setOnClickListener { presenter.showPoolsForCoin() }
        view.findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<View>(R.id.selectedCoin)
            ?.setOnClickListener { presenter.showCoinsScreen() }

        view.findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<TextView>(R.id.submit_button)
            ?.setOnClickListener {
                submitWallet()
            }
        // The keyboard's Done action submits as the button does. Returning false leaves the
        // default editor handling in place.
        view.findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<TextInputEditText>(R.id.walletAddress)
            ?.setOnEditorActionListener(
                TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitWallet()
                    }
                    false
                })

        view.findViewById<FrameLayout>(R.id.result_container).setOnClickListener { presenter.goBack() }


        // Cancelling, and tapping the toggle below, both run an empty search to bring back the
        // full list.
        view.findViewById<TextView>(R.id.cancel_search_pool).setOnClickListener {
            presenter.search("")
        }
        view.findViewById<TextView>(R.id.email_add_pool).setOnClickListener { hideProgress() }

        view.findViewById<TextView>(R.id.search_pool_toggle).setOnClickListener { presenter.search("") }

        view
            .findViewById<View>(R.id.wize_auth_view)
            ?.findViewById<ImageView>(R.id.read_wallet_address_from_qr)
            ?.setOnClickListener {
                // Opens the QR scanner; its answer arrives in onActivityResult.
                QRScanActivity.startForResult(this)
            }

        presenter.showAllPools()

        // Toolbar up and system back share one rule: the presenter gets the first chance to step
        // back, and only when it returns false does the screen close.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            if (!presenter.onBackPressed()) {
                closeScreen()
            }
        }
        // Tied to viewLifecycleOwner so the callback is removed with the view and not stacked on a
        // recreated one.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!presenter.onBackPressed()) {
                        closeScreen()
                    }
                }
            })
        // resetForm ends with presenter.reset(), and it runs before the argument pool and wallet
        // are applied, so those selections come after the reset.
        resetForm()

        args.poolProvider?.let {
            CoinRegistry.INSTANCE.findById(args.poolProvider!!)?.let { coin ->
                setPredefinedPool(coin)
            }
        }

        // Edit mode starts only when a realm is open and a wallet with the given id is found;
        // otherwise the screen stays in add mode.
        args.walletId?.let {
            realm?.let {
                val wallet = realm?.findWalletById(args.walletId!!)
                wallet?.let {
                    setupEditWallet(wallet)
                }

            }
        }
    }

    /**
     * A null conversion stops here. Otherwise the auth is saved and the wallet submitted, with the
     * auth's walletId passed as the wallet type.
     */
    override fun onAuthLoaded(auth: AuthDb) {
        val authToSave = auth.convert() ?: return
        authRepository.saveAuth(authToSave)
        submitWallet(authToSave.walletId)
    }

    // While the rewarded ad runs, the progress shows and the submit button is hidden.
    override fun setRefreshing(isRefreshing: Boolean) = setBusy(isRefreshing)

    /**
     * Routes the ad flow's enable flag to the submit button's visibility.
     */
    override fun setSwipeEnabled(isEnabled: Boolean) = setSubmitVisible(isEnabled)

    // An ad closed before its reward saves nothing; the summary stays as it is.
    override fun showEmptyState() {
    }

    /**
     * Lets a completed reward trigger the same submit as the button.
     */
    override fun performAction() = submitWallet()

    companion object {
        private const val TAG_SUBMIT = "AddWalletWizardFragment"
    }

    /**
     * Clears search, inputs, help text and the add-mode title, then resets the presenter;
     * setupEditWallet can change the title afterwards.
     */
    private fun resetForm() {
        clearSearch()
        setSearchToggleVisibility(false)
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.add_new_wallet)
        setName("")
        setAddress("")
        view?.findViewById<TextView>(R.id.addres_help_description_text_view)?.text = ""
        presenter.reset()
    }

    /**
     * Resets the presenter before navigating up. Any failure, such as no NavController, is logged
     * and reported, not rethrown.
     */
    override fun closeScreen(bundle: Bundle?) {
        try {
            presenter.reset()
            findNavController().navigateUp()
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.reportException("Failed to close AddWalletWizardFragment", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Log.d(
            TAG_SUBMIT,
            "onActivityResult requestCode: $requestCode resultCode: $resultCode "
        )
        // Only request code 1 with RESULT_OK is read as an address, from the 'text' extra, with a
        // missing value giving an empty string. Everything else goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val result: String = intent?.extras?.getString("text", "") ?: ""
            setAddress(result)
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }
}
