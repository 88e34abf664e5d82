/*
 * Runs a multi-step wizard that adds a mining wallet or edits an existing one: the user picks a
 * pool, optionally a coin, then enters an address and name and submits. UI events go to an
 * AddWalletWizardPresenter, which calls back through the AddWalletWizardView methods to switch
 * steps, fill the lists, show errors and show toasts. Most of those callbacks post their work
 * through Application.executeOnMain and read the nullable binding, so they do nothing once the
 * view is destroyed. Navigation arguments can preselect a pool or load a stored wallet, and auth
 * results and rewarded ads feed back into submission.
 */
package com.selrotor.miningpoolmonitor.ui.create

import adapter.CoinsAdapter
import adapter.PoolsAdapter
import ads.RewardedAdLoader
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.AddWalletWizardBase
import bindings.CoinBinding
import bindings.FragmentAddWalletWizardBinding
import bindings.PoolBinding
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption
import com.selrotor.miningpoolmonitor.ui.home.settings.QRScanActivity
import common.AuthCallbacks
import common.AuthProblem
import common.IconResolver
import contract.AddWalletWizardView
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import navargs.AddWalletWizardFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pools.PoolProvider
import pools.PoolRegistry
import presentation.AddWalletWizardPresenter
import storage.findWallet
import tracking.Analytics
import utils.Application
import utils.NetworkInfo
import utils.PoolNavigation
import utils.ScrollListener
import wizard.AddWalletWizardViewModel
import wizard.CoinType

/**
 * Implements the wizard view contract plus the auth and dialog callbacks; the presenter is built
 * lazily from this fragment and the Koin-resolved view model.
 */
class AddWalletWizardFragment : AddWalletWizardBase(),
    AddWalletWizardView,
    AuthCallbacks,
    DialogHelper.Callbacks {
    /**
     * Non-null only between onCreateView and onDestroyView; every later access goes through a safe
     * call, so callbacks that arrive after the view is gone are dropped.
     */
    private var binding: FragmentAddWalletWizardBinding? = null

    private val walletViewModel by viewModel<AddWalletWizardViewModel>()

    private val analytics by inject<Analytics>()
    private val args by navArgs<AddWalletWizardFragmentArgs>()
    /**
     * Lazy creation defers building the presenter until a listener, onViewCreated or a view
     * callback first touches it.
     */
    private val presenter by lazy { AddWalletWizardPresenter(this, walletViewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddWalletWizardBinding.inflate(
            layoutInflater, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be freed; main-thread work posted after
        // this point sees null and returns.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an inflated binding none of the listeners can be wired, so setup stops here.
        val b = binding ?: return
        b.toolbar.title = getString(R.string.add_new_wallet)
        b.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        b.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun a(newText: String?): Boolean {
                // A null query is mapped to an empty string, so the presenter always receives a
                // non-null search text.
                presenter.onSearch(newText ?: "")
                return true
            }

            override fun b(query: String?): Boolean {
                return true
            }
        })
        b.tabPools.setOnClickListener { presenter.onPoolsTabClicked() }
        b.tabCoins.setOnClickListener { presenter.onCoinsTabClicked() }
        b.content.selectedPool.root.setOnClickListener {
            presenter.onSelectedPoolClicked()
        }
        b.content.selectedCoin.root.setOnClickListener {
            presenter.onSelectedCoinClicked()
        }
        b.content.submitButton.setOnClickListener { submitWallet() }
        // Submits only on IME_ACTION_DONE and always returns false, leaving the event unconsumed
        // so the editor's default handling still runs.
        b.content.addressInput.setOnEditorActionListener { v, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitWallet()
            }
            false
        }
        b.selectionContainer.setOnClickListener {
            presenter.onSelectionClicked()
        }
        b.nextContainer.nextButton.setOnClickListener {
            presenter.onNextClicked()
        }
        b.fab.setOnClickListener {
            presenter.onNextClicked()
        }
        b.content.scanButton.setOnClickListener {
            QRScanActivity.startForResult(this)
        }
        presenter.start()
        b.toolbar.setNavigationOnClickListener {
            // The toolbar arrow and the system back button follow the same rule: the presenter
            // handles back first, and the fragment closes only when it returns false.
            if (!presenter.onBackPressed()) close()
        }
        // Registering against viewLifecycleOwner removes the callback when the view is destroyed,
        // so a recreated view does not stack a second handler.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!presenter.onBackPressed()) close()
                }
            }
        )
        // The form is reset before the arguments are applied, so a preselected pool or an edited
        // wallet overwrites the cleared state instead of being wiped by it.
        resetForm()
        if (args.poolId != null) {
            // The null check above means the empty-string fallback is never used; an id that
            // PoolRegistry.find does not know yields null and selects nothing.
            PoolRegistry.find(args.poolId ?: "")?.let(::selectPool)
        }
        // Edit mode applies only when realmOrNull returns a database and findWallet finds the id;
        // otherwise the form stays in add mode with the default title.
        args.walletId?.let { walletId ->
            realmOrNull()?.let {
                findWallet(it, walletId)
            }?.let {
                showEditWallet(it)
            }
        }
    }

    private fun selectPool(it: PoolProvider) {
        presenter.onPoolSelected(it)
    }

    private fun showEditWallet(walletDb: WalletDb) {
        binding?.toolbar?.title = getString(R.string.edit_wallet)
        presenter.editWallet(walletDb)
    }

    /**
     * Restores the add-mode form: it clears the search, hides the FAB, resets the title, empties
     * the name, address and help text, then resets the presenter's own state.
     */
    private fun resetForm() {
        clearSearch()
        setFabVisible(false)
        binding?.toolbar?.title = getString(R.string.add_new_wallet)
        setName("")
        setAddress("")
        binding?.content?.helpDescription?.text = ""
        presenter.reset()
    }

    /**
     * Reads the address and name straight from the inputs, using empty strings once the view is
     * gone; pass is supplied only on the auth-success path.
     */
    private fun submitWallet(pass: String? = null) {
        val address = binding?.content?.addressInput?.text?.toString() ?: ""
        val name = binding?.content?.nameInput?.text?.toString() ?: ""

        presenter.submit(address, name, pass)
    }

    /**
     * Colours the active tab with the accent colour and the other tab white, and shows only the
     * active tab's indicator. For example, COINS gives tabPools white, tabCoins accent, and only
     * the coins indicator visible.
     */
    override fun selectTab(tab: AddWalletWizardView.Tab) {
        Application.executeOnMain {
            val context = context ?: return@executeOnMain
            @ColorInt val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
            @ColorInt val whiteColor = ContextCompat.getColor(context, android.R.color.white)
            val poolsVisible = tab == AddWalletWizardView.Tab.POOLS
            binding?.tabPools?.setTextColor(if (poolsVisible) accentColor else whiteColor)
            binding?.tabCoins?.setTextColor(if (poolsVisible) whiteColor else accentColor)
            binding?.tabPoolsIndicator?.visibility = if (poolsVisible) View.VISIBLE else View.INVISIBLE
            binding?.tabCoinsIndicator?.visibility = if (poolsVisible) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showStep(type: AddWalletWizardView.Type) {
        Application.executeOnMain {
            val viewAnimator = binding?.viewAnimator ?: return@executeOnMain
            // The indices must match the order of the animator's children: POOL 0, COIN 1, SUMMARY
            // 2. Reordering the layout requires changing this mapping.
            viewAnimator.displayedChild = when (type) {
                AddWalletWizardView.Type.POOL -> 0
                AddWalletWizardView.Type.COIN -> 1
                AddWalletWizardView.Type.SUMMARY -> 2
            }
        }
    }

    override fun setAddressError(error: Int?) {
        Application.executeOnMain {
            // The error is a string resource id that is resolved here; null clears any shown
            // error.
            binding?.content?.addressInput?.error = error?.let { getString(it) }
        }
    }

    override fun setSubmitVisible(visible: Boolean) {
        Application.executeOnMain {
            // INVISIBLE rather than GONE keeps the controls' space reserved, so hiding them does
            // not shift the layout.
            val newVisibility = if (visible) View.VISIBLE else View.INVISIBLE
            // The auth controls are only shown when the presenter allows them
            binding?.content?.authContainer?.visibility = if (presenter.isAuthAvailable()) newVisibility else View.INVISIBLE
            binding?.content?.submitButton?.visibility = newVisibility
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        Application.executeOnMain {
            // GONE removes the progress view from layout entirely, unlike the INVISIBLE used for
            // the submit controls.
            binding?.progress?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onAuthFailed(e: Exception) {
        presenter.onAuthError(e)
    }

    override fun onAuthCancelled() {}

    override fun onDialogDismissed(result: Bundle?) {
    }

    /**
     * Any exception from resetting the presenter or navigating is caught, printed and logged to
     * analytics instead of reaching the caller.
     */
    override fun close(result: Bundle?) {
        try {
            presenter.reset()
            findNavController().Q()
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.logError("Failed to close AddWalletWizardFragment", e)
        }
    }

    /**
     * The helpers check translationY first, so repeated calls with the same value do not restart
     * the animation.
     */
    fun setFabVisible(visible: Boolean) {
        val fab = binding?.fab ?: return
        if (visible) {
            showFab(this, fab)
        } else {
            hideFab(this, fab)
        }
    }

    /**
     * The context is captured before posting; if the fragment is detached, nothing is scheduled.
     * The first call builds the layout manager, adapter and scroll listener, and later calls reuse
     * that adapter.
     */
    override fun setCoins(coins: List<CoinType>, forceScroll: Boolean) {
        val context = context ?: return
        Application.executeOnMain {
            val coinsList = view?.findViewById<RecyclerView>(R.id.coinsList)
            if (coinsList != null) {
                if (coinsList.adapter == null) {
                    coinsList.layoutManager = LinearLayoutManager(context)
                    coinsList.adapter = CoinsAdapter(context, coins, object : CoinsAdapter.Listener {
                        override fun onCoinClicked(coinType: CoinType) {
                            presenter.onCoinSelected(coinType)
                            setFabVisible(false)
                        }
                    })
                    // The ScrollListener given here hides the FAB on downward scroll and shows it
                    // on upward scroll, but only while presenter.isFabLocked() is false.
                    coinsList.l(object : ScrollListener() {
                        override fun onScrollDown() {
                            if (!presenter.isFabLocked()) {
                                setFabVisible(false)
                            }
                        }

                        override fun onScrollUp() {
                            if (!presenter.isFabLocked()) {
                                setFabVisible(true)
                            }
                        }
                    })
                } else {
                    val coinsAdapter = coinsList.adapter as CoinsAdapter
                    // Three cases: a changed list updates the adapter and then m1(0) runs; an
                    // equal list with forceScroll false returns untouched; an equal list with
                    // forceScroll true only runs m1(0).
                    if (coins != coinsAdapter.items) {
                        coinsAdapter.update(coins)
                    } else if (!forceScroll) {
                        return@executeOnMain
                    }
                    coinsList.m1(0)
                }
            }
        }
    }

    /**
     * Mirrors setCoins for pools; the only differences are the debug log of the list size and FAB
     * toggling that ignores the presenter's lock.
     */
    override fun setPools(pools: List<PoolProvider>, forceScroll: Boolean) {
        Log.d("AddWalletWizardFragment", "setPools ${pools.size}")
        val context = context ?: return
        Application.executeOnMain {
            val poolsList = view?.findViewById<RecyclerView>(R.id.poolsList)
            if (poolsList != null) {
                if (poolsList.adapter == null) {
                    poolsList.layoutManager = LinearLayoutManager(context)
                    poolsList.adapter = PoolsAdapter(context, pools, object : PoolsAdapter.Listener {
                        override fun onPoolClicked(poolProvider: PoolProvider) {
                            presenter.onPoolSelected(poolProvider)
                            setFabVisible(false)
                        }
                    })
                    // Unlike the coins list, this listener does not consult
                    // presenter.isFabLocked(), so scrolling pools always toggles the FAB.
                    poolsList.l(object : ScrollListener() {
                        override fun onScrollDown() {
                            setFabVisible(false)
                        }

                        override fun onScrollUp() {
                            setFabVisible(true)
                        }
                    })
                } else {
                    val adapterItems = (poolsList.adapter as PoolsAdapter).items
                    // Uses the same equality test as setCoins: a changed list updates the adapter,
                    // and an equal list without forceScroll leaves everything as it was.
                    if (pools != adapterItems) {
                        (poolsList.adapter as PoolsAdapter).update(pools)
                    } else if (!forceScroll) {
                        return@executeOnMain
                    }
                    poolsList.m1(0)
                }
            }
        }
    }

    /**
     * If convert() returns null, nothing happens. Otherwise the auth is stored in the view model
     * before submission, so it is already set when submit runs with its password.
     */
    override fun onAuthSuccess(auth: AuthDb) {
        val converted = auth.convert()
        if (converted != null) {
            walletViewModel.setAuth(converted)
            submitWallet(converted.password)
        }
    }

    override fun setSearchVisible(visible: Boolean) {
        Application.executeOnMain {
            binding?.search?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun requestNewPool() {
        // Does nothing while the fragment has no context; otherwise it tracks the event before
        // navigating.
        context?.apply {
            analytics.trackEvent("add_new_pool")
            PoolNavigation.navigate(AddWalletWizardNav.actionRequestPool(), this@AddWalletWizardFragment)
        }
    }

    override fun showAuthError(poolProvider: PoolProvider, exception: Exception) {
        Application.executeOnMain {
            // AuthProblem gets a fixed message. Any other exception formats the string with the
            // typed address, the pool name and the exception class, in that order.
            val message = when(exception) {
                is AuthProblem -> {
                    getString(R.string.can_not_save_wallet_auth_failed)
                }
                else -> getString(R.string.can_not_auth_wallet).format(binding?.content?.addressInput?.text, poolProvider.info.name, exception.javaClass)
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("AddWalletWizardFragment", "onActivityResult requestCode: $requestCode resultCode: $resultCode ")
        // Only RESULT_OK with request code 1 is handled here, filling the address from the "text"
        // extra, or an empty string if it is absent; everything else goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val result = data?.extras?.getString("text", "")
            setAddress(result ?: "")
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The address hint and help text come from the pool's inputHint. The auth controls are shown
     * only when hasPools is true. The coin row is hidden when no coin is selected.
     */
    override fun showSummary(selectedPool: PoolProvider, selectedCoin: CoinType?, hasPools: Boolean) {
        Application.executeOnMain {
            val context = this.context ?: return@executeOnMain
            val content = binding?.content ?: return@executeOnMain
            showAuthErrorHint(selectedPool.inputHint(context).addressHint, selectedPool.inputHint(context).helpDescription)
            content.authContainer.visibility = if (hasPools) View.VISIBLE else View.INVISIBLE
            showPoolSelection(content.selectedPool, selectedPool)
            if (selectedCoin == null) {
                content.selectedCoin.root.visibility = View.GONE
            } else {
                content.selectedCoin.root.visibility = View.VISIBLE
                // The coin arrow appears only when the pool offers more than one coin; a pool with
                // exactly one coin shows that coin without an arrow.
                showCoinSelection(content.selectedCoin, selectedCoin, selectedPool.coins.size > 1)
            }
        }
    }

    override fun clearSearch() {
        Application.executeOnMain {
            binding?.search?.run {
                // Passing false sets the text without submitting the query; setting isIconified to
                // true then collapses the view to its icon.
                setQuery("", false)
            }
            binding?.search?.isIconified = true
        }
    }

    /**
     * A CoinType or PoolProvider replaces the container's content with one newly inflated row. Any
     * other value, including null, empties the container and hides it.
     */
    override fun showSelection(poolOrCoin: Any?) {
        Application.executeOnMain {
            when (poolOrCoin) {
                is CoinType -> {
                    // Inflating with attachToRoot false uses the container only for layout
                    // parameters; the row is added explicitly after removeAllViews, so the
                    // container holds exactly one child.
                    val coinBinding = CoinBinding.inflate(layoutInflater, binding?.selectionContainer, false)
                    showCoinSelection(coinBinding, poolOrCoin, true)
                    coinBinding.root.setBackgroundResource(R.color.home_item_layout_background)
                    binding?.selectionContainer?.removeAllViews()
                    binding?.selectionContainer?.addView(coinBinding.root)
                    binding?.selectionContainer?.visibility = View.VISIBLE
                }
                is PoolProvider -> {
                    val poolBinding = PoolBinding.inflate(layoutInflater, binding?.selectionContainer, false)
                    showPoolSelection(poolBinding, poolOrCoin)
                    poolBinding.root.setBackgroundResource(R.color.home_item_layout_background)
                    binding?.selectionContainer?.removeAllViews()
                    binding?.selectionContainer?.addView(poolBinding.root)
                    binding?.selectionContainer?.visibility = View.VISIBLE
                }
                else -> {
                    binding?.selectionContainer?.removeAllViews()
                    binding?.selectionContainer?.visibility = View.GONE
                }
            }
        }
    }

    private fun showCoinSelection(
        binding: CoinBinding,
        selectedCoin: CoinType,
        enabled: Boolean
    ) {
        Application.executeOnMain {
            // enabled controls only the arrow; the icon, name and payment label are filled either
            // way.
            binding.arrow.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.coinIcon.setImageResource(
                IconResolver.resolve(
                    "",
                    selectedCoin.coin.name
                )
            )
            binding.coinName.text =  selectedCoin.coin.name
            binding.paymentLabel.text = selectedCoin.coin.paymentType.toString(binding.paymentLabel.context)
            // The payment label is hidden for PaymentOption.UNKNOWN and shown for every other
            // value.
            binding.paymentLabel.visibility =
                if (selectedCoin.coin.paymentType != PaymentOption.UNKNOWN) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun showPoolSelection(
        binding: PoolBinding,
        selectedPool: PoolProvider
    ) {
        Application.executeOnMain {
            // Pool rows always show the arrow, unlike coin rows.
            binding.arrow.visibility = View.VISIBLE
            binding.poolName.text = selectedPool.info.name
            binding.poolUrl.text = selectedPool.info.url
        }
    }

    override fun requestAuth(poolProvider: PoolProvider, wallet: WalletDb) {
        // The host activity must be an AppCompatActivity for this cast to succeed.
        poolProvider.requestAuth(wallet, activity as AppCompatActivity)
    }

    override fun setName(name: String) {
        Application.executeOnMain {
            binding?.content?.nameInput?.setText(name)
        }
    }

    override fun setAddress(address: String) {
        Application.executeOnMain {
            // The error is cleared before the text is set, so a scanned or restored address never
            // shows an earlier validation error.
            binding?.content?.addressInput?.error = null
            binding?.content?.addressInput?.setText(address)
        }
    }

    override fun onWalletCreated(address: String, name: String) {
        Application.executeOnMain {
            val context = context ?: return@executeOnMain
            // The wallet_created string is formatted with the address first and the name second.
            val text = getString(R.string.wallet_created).format(address, name)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    override val dialogFragmentManager: FragmentManager
        get() = activity?.supportFragmentManager ?: childFragmentManager

    override fun setInfoVisible(checked: Boolean) {
        Application.executeOnMain {
            binding?.infoView?.visibility = if (checked) View.VISIBLE else View.GONE
        }
    }

    override fun setNextVisible(loading: Boolean) {
        Application.executeOnMain {
            // Despite its name, the parameter toggles the next button and its background; showing
            // them hides the FAB, so the two controls wired to onNextClicked are not visible
            // together.
            binding?.nextContainer?.nextBackground?.visibility = if (loading) View.VISIBLE else View.GONE
            binding?.nextContainer?.nextButton?.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) setFabVisible(false)
        }
    }

    override fun showRewardedAd(closed: () -> Unit, rewarded: () -> Unit) {
        // Without an activity, closed() is called at once and no ad is loaded.
        val activity = activity ?: return closed()
        // Runs in the view model's scope, so it is bound to the view model's lifetime rather than
        // the view's.
        walletViewModel.viewModelScope.launch {
            val ad = RewardedAdLoader().load(activity, "ca-app-pub-0000000000000000/0000000000")
            if (ad == null) {
                // No ad could be loaded: report it and still grant the reward
                showAdLoadError()
                rewarded()
            } else {
                ad.show(activity) { reward ->
                    if (reward == null) {
                        closed()
                    } else {
                        rewarded()
                    }
                }
            }
        }
    }

    private fun showAdLoadError() {
        val activity = activity ?: return
        // The failure is logged with the current network type even when the dialog is skipped
        // below.
        analytics.logEvent("failed_to_load_ads", Bundle().apply {
            putString("network", NetworkInfo.type(activity).toString())
        })
        // The dialog is not shown while the activity is finishing.
        if (activity.isFinishing) return
        DialogHelper.show(
            this,
            getString(R.string.failed_to_load_ads_use_vpn),
            getString(R.string.ok_action),
            null,
            null,
            false
        )
    }

    /**
     * Called from showSummary with the selected pool's address hint and help description.
     */
    fun showAuthErrorHint(addressHint: String, helpDescription: String) {
        Application.executeOnMain {
            binding?.content?.run {
              addressLayout.hint = addressHint
              this.helpDescription.text = helpDescription
            }
        }
    }

    companion object {

        /**
         * A non-zero translationY means the FAB is already hidden or moving, so only a resting FAB
         * starts the slide. It slides down by its height plus the margin; for example, a height of
         * 56 px with a 16 px margin moves it 72 px. With no context the margin is 0.
         */
        private fun hideFab(fragment: AddWalletWizardFragment, view: View) {
            if (view.translationY != 0F) return // already hidden
            val fabMargin = fragment.context?.resources?.getDimensionPixelSize(R.dimen.margin_request_pool_fab) ?: 0
            view.animate()
                .translationY((view.height + fabMargin).toFloat())
                .setInterpolator(AccelerateInterpolator(2F))
                .start()
        }

        private fun showFab(fragment: AddWalletWizardFragment, view: View) {
            // A FAB already at rest is left alone. Otherwise it is made visible, placed at the
            // hidden offset and animated up to 0, so the slide always starts below the screen
            // edge.
            if (view.translationY == 0F) return // already shown
            view.visibility = View.VISIBLE
            val fabMargin = fragment.context?.resources?.getDimensionPixelSize(R.dimen.margin_request_pool_fab) ?: 0
            view.translationY = (view.height + fabMargin).toFloat()
            view.animate()
                .translationY(0F)
                .setInterpolator(DecelerateInterpolator(2F))
                .start()
        }
    }
}
