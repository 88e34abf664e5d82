/*
 * Shows the user's wallets in a recycler list with pool rows, a native ad slot, drag reordering
 * and a selection mode, all fed by a lazily resolved WalletsViewModel kept in this fragment's own
 * store. onViewCreated does the wiring in order: back handling, the ad observer, setupAdapter with
 * its wallet, pool and move-mode observers, the selection-state observer, startup dialogs and a
 * final reload. Navigation goes to the grandparent fragment whenever it implements BackNavigable,
 * and confirm dialogs answer through onDialogResult, keyed by a dialog_tag string. The adapter and
 * binding fields stay null until set, so most methods check them first.
 */
package com.selrotor.miningpoolmonitor.ui.home.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdState;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.selrotor.miningpoolmonitor.ui.home.FunctionObserver;

import app.format.WalletCoin;
import app.home.HomeListAdapter;
import app.touch.TouchCallback;
import app.util.SingleEvent;
import app.util.ThreadUtil;

import base.BaseFragment;

import belsario.ValreVoInfoDialog;

import databinding.FragmentWalletsBinding;
import databinding.WalletsContentBinding;

import dialogs.ConfirmDialog;
import dialogs.ReportConfirmationDialogFragment;
import dialogs.WalletsFragmentArgs;
import dialogs.WalletsViewModel;

import home.BackNavigable;
import home.SelectionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Implements the callbacks of ValreVoInfoDialog, ConfirmDialog, SelectionController and
 * ReportConfirmationDialogFragment, so each of those components calls back into this one fragment.
 */
public final class WalletsFragment extends BaseFragment<FragmentWalletsBinding> implements ValreVoInfoDialog.ValreVoClickDelegate, ConfirmDialog.Listener, SelectionController.Listener, ReportConfirmationDialogFragment.ClickDelegate {

    /**
     * The companion has no members. Its public constructor only delegates to the private one.
     */
    public static final WalletsFragment.Companion companion = new WalletsFragment.Companion(null);
    /**
     * Set in setupAdapter and null until then. Callbacks that can run earlier, such as the back
     * handler, the ad observer and the span lookup, check it first.
     */
    private HomeListAdapter adapter;
    /**
     * Drives the selection bar. It is created in onViewCreated and fed by the selection-state
     * observer.
     */
    private SelectionController contentController;
    /**
     * Set by createBinding. onViewCreated stops early when it is still null.
     */
    private FragmentWalletsBinding binding;
    /**
     * Navigation arguments are parsed from the fragment's bundle on first access. When there is no
     * bundle, ArgumentsProvider throws at that point.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WalletsFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * NONE mode skips synchronization, so the view model must first be read from a single thread.
     * Concurrent first reads could each run the creator.
     */
    private final Lazy viewModelLazy;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * ScopeProvider passes this fragment as the owner, so the view model lives in the fragment's
     * own store and is not shared with the activity or with sibling fragments.
     */
    public WalletsFragment() {
        ScopeProvider ownerProducer = new ScopeProvider(this);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, null, null, ownerProducer, null));
    }

    /**
     * Static accessor so that classes outside this one, such as WalletListObserver, can reach the
     * private view model.
     */
    public static final WalletsViewModel viewModelOf(WalletsFragment fragment) {
        return fragment.getViewModel();
    }

    private final WalletsFragmentArgs getArgs() {
        return (WalletsFragmentArgs) this.argsLazy.getValue();
    }

    private final WalletsViewModel getViewModel() {
        return (WalletsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Edit opens the wizard on the wallet; deactivate and delete act on it as the selection mode
     * does, and sync reloads the list. A bundle without "ID" is ignored.
     */
    private final void handleWalletDetailsResult(Bundle bundle) {
        String walletId = bundle.getString("ID");
        if (walletId == null) return;
        // The flags are checked in this order: edit, deactivate, delete, then sync. A bundle with
        // several flags set acts only on the first one it matches.
        if (bundle.getBoolean("edit")) {
            Log.d("WalletsFragment", "handleWalletDetailsResult. MODE_EDIT uuid: " + walletId);
            this.notifyParentWallet(walletId, null);
        } else if (bundle.getBoolean("deactivate")) {
            this.getViewModel().removeWallets(CollectionsKt.listOf(walletId));
        } else if (bundle.getBoolean("delete")) {
            this.getViewModel().deleteWallets(CollectionsKt.listOf(walletId));
        } else if (bundle.getBoolean("sync")) {
            // The screen stored what it loaded; the list reads it back as onResume does.
            this.getViewModel().reloadWallets();
        }
    }

    /**
     * The three calls share one try block, so an exception in updatePrices skips removeOldStats
     * and scheduleAutoCheck. The exception is printed, not rethrown, and onViewCreated carries on.
     */
    private final void loadWallets() {
        try {
            this.getViewModel().updatePrices();
            this.getViewModel().removeOldStats();
            this.getViewModel().scheduleAutoCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a wallet id, a pool id, both or neither to the grandparent fragment when it implements
     * BackNavigable, and does nothing otherwise. Callers in this class pass (walletId, null) from
     * edit actions, (null, provider or coin id) from pool actions, and (null, null) from
     * onAddWallet.
     */
    private final void notifyParentWallet(String walletId, String poolId) {
        BackNavigable nav = null;
        if (this.getParentFragment() != null) {
            Object parentParent = this.getParentFragment().getParentFragment();
            if (parentParent instanceof BackNavigable) {
                nav = (BackNavigable) parentParent;
            }
        }
        if (nav != null) {
            nav.notifyWallet(walletId, poolId);
        }
    }

    /**
     * Registers a result listener on the grandparent fragment for the wallet details screen, then
     * asks the grandparent to show that screen. Registration comes first, so the listener is in
     * place before the screen opens.
     */
    private final void registerDetailsListener(String walletId) {
        BackNavigable nav = null;
        if (this.getParentFragment() != null) {
            Fragment parentFragment = this.getParentFragment().getParentFragment();
            if (parentFragment != null) {
                FragmentKt.setFragmentResultListener(parentFragment, "request.key.wallet.details", new Function2<String, Bundle, Unit>() {
                    @Override
                    public Unit invoke(String requestKey, Bundle bundle) {
                        // Clearing comes before handling, so each registration handles at most one
                        // result. Another result needs a new call from onWalletOpen.
                        FragmentKt.clearFragmentResultListener(parentFragment, "request.key.wallet.details");
                        // Only results under the wallet-details key reach
                        // handleWalletDetailsResult.
                        if (Intrinsics.areEqual(requestKey, "request.key.wallet.details")) {
                            handleWalletDetailsResult(bundle);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
        // The grandparent is looked up again the same way. When it isn't BackNavigable, the screen
        // is not shown, even though a listener may already be registered.
        if (this.getParentFragment() != null) {
            Object parentParent = this.getParentFragment().getParentFragment();
            if (parentParent instanceof BackNavigable) {
                nav = (BackNavigable) parentParent;
            }
        }
        if (nav != null) {
            nav.showWalletDetails(walletId);
        }
    }

    /**
     * Builds the adapter and its click listener, the layout manager, drag support, and three
     * LiveData observers bound to the view's lifecycle. It needs the binding from createBinding,
     * because the list comes from it.
     */
    private final void setupAdapter(View view) {
        // Each callback routes one adapter event to a dialog, to the view model or to the
        // grandparent navigator.
        HomeListAdapter.PoolAdapterListener listener = new HomeListAdapter.PoolAdapterListener() {
            @Override
            public void onWalletRequests(String walletId, List<? extends Request> list) {
                showReportDialog(walletId, list);
            }

            @Override
            public void onPoolClick(WalletCoin pool) {
                // A pool tap passes the coin id as the pool id, with no wallet id.
                notifyParentWallet(null, pool.getCoinId());
            }

            @Override
            public void onWalletOpen(Wallet wallet) {
                // Three outcomes: an active, valid wallet opens its details; an active, invalid
                // wallet shows a toast; an inactive wallet first asks to be activated.
                if (wallet.isActive()) {
                    if (getViewModel().isWalletValid(wallet)) {
                        getViewModel().updatePreferences();
                        registerDetailsListener(wallet.getId());
                    } else {
                        String fmt = getString(R.string.wallet_config_problem);
                        // The toast uses the wallet_config_problem format, with the wallet's
                        // formatted name as its one argument.
                        String msg = String.format(fmt, Arrays.copyOf(new Object[]{wallet.nameFormatted()}, 1));
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The dialog carries the wallet's unique id, which onDialogResult passes to
                    // removeWallets, the view model's toggle of the active flag.
                    Bundle dialogArgs = BundleKt.bundleOf(new Pair[]{TuplesKt.to("dialog_tag", "dialog_activate_wallet"), TuplesKt.to("wallet_id", wallet.getUniqueId())});
                    ConfirmDialog.Companion dialogCompanion = ConfirmDialog.Companion;
                    WalletsFragment dialogHost = WalletsFragment.this;
                    String dialogMessage = dialogHost.getString(R.string.do_activate_wallet);
                    // This fragment hosts the dialog and implements ConfirmDialog.Listener. The
                    // answer comes back in onDialogResult under the dialog_activate_wallet tag.
                    dialogCompanion.show(dialogHost, dialogMessage, getString(R.string.ok_action), getString(R.string.cancel_action), dialogArgs);
                }
            }

            // The reload button of a wallet that failed to load
            @Override
            public void onWalletRemove(String walletId) {
                getViewModel().reloadWallet(walletId);
            }

            @Override
            public void onSelectionChanged(boolean isSelecting, int selectedCount) {
                // With no adapter yet, the first wallet counts as active. An ended selection counts
                // as none selected.
                getViewModel().onWalletToggled(isSelecting ? selectedCount : 0, adapter != null ? adapter.isSelectedWalletActive() : true);
            }

            @Override
            public void onValreVoClick(ValreVo pool) {
                // Opens the pool info dialog for the pool's provider id, with this fragment as its
                // host.
                ValreVoInfoDialog.companion.show(WalletsFragment.this, pool.getPoolProviderId());
            }
        };
        FragmentActivity host = this.requireActivity();
        int sortType = this.getViewModel().getSortPosition();
        // onPause writes these two values through setSortPosition and setFirstLoad. They seed the
        // adapter's starting state for the new view.
        boolean isSortAscending = this.getViewModel().isFirstLoad();
        // The adapter keeps a Realm it never reads, so none is passed.
        final HomeListAdapter localAdapter = new HomeListAdapter(host, null, sortType, isSortAscending, listener);
        this.adapter = localAdapter;
        // Configuration orientation 2 is landscape. setupLayoutManager uses it to pick a
        // two-column grid.
        int orientation = this.getResources().getConfiguration().orientation;
        this.setupLayoutManager(orientation);
        RecyclerView.Adapter stableIdsAdapter = this.adapter;
        // Stable ids have to be set before the adapter is attached to the list, because
        // RecyclerView rejects the change once the adapter has observers. The attach follows
        // below.
        if (stableIdsAdapter != null) {
            stableIdsAdapter.setHasStableIds(true);
        }
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list = fragmentBinding != null ? fragmentBinding.walletsList : null;
        if (list != null) {
            list.setAdapter(this.adapter);
        }
        // TouchCallback handles drag on the adapter's items, and swipe once move mode turns it on.
        final TouchCallback dragCallback = new TouchCallback(localAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper((ItemTouchHelper.Callback) dragCallback);
        FragmentWalletsBinding fragmentBinding2 = this.binding;
        // Without a binding, null is passed, and ItemTouchHelper then stays unattached.
        touchHelper.attachToRecyclerView(fragmentBinding2 != null ? fragmentBinding2.walletsList : null);
        FragmentWalletsBinding fragmentBinding3 = this.binding;
        RecyclerView list3 = fragmentBinding3 != null ? fragmentBinding3.walletsList : null;
        if (list3 != null) {
            // onPause stores this value through setTabPosition. It is applied to the new list
            // here.
            list3.setVerticalScrollbarPosition(this.getViewModel().getTabPosition());
        }
        LiveData liveData = this.getViewModel().getWalletItems();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        WalletListObserver walletObserver = new WalletListObserver(localAdapter, this);
        // Each observer is bound to the view's lifecycle, so LiveData drops it when the view is
        // destroyed. A recreated view registers fresh observers, and duplicates don't pile up.
        liveData.observe(lifecycleOwner, new FunctionObserver(walletObserver));
        LiveData liveData2 = this.getViewModel().getPromotedPools();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        // Promoted pools reach the adapter only as provider ids.
        PoolIdsObserver poolObserver = new PoolIdsObserver(localAdapter);
        liveData2.observe(lifecycleOwner2, new FunctionObserver(poolObserver));
        // Order events wrap a Boolean: true starts move mode, false ends it.
        LiveData liveData3 = this.getViewModel().getOrderEvent();
        LifecycleOwner lifecycleOwner3 = this.getViewLifecycleOwner();
        // A local class, so it can capture localAdapter and dragCallback from this method.
        final class MoveModeObserver extends Lambda implements Function1 {
            MoveModeObserver() {
                super(1);
            }

            public final void onMoveModeEvent(SingleEvent event) {
                // Events with null content, or handled already, are ignored.
                Boolean isMoveMode = (Boolean) event.getContentIfNotHandled();
                if (isMoveMode == null) return;
                boolean moveMode = isMoveMode;
                BackNavigable nav = null;
                if (getParentFragment() != null) {
                    Object parentParent = getParentFragment().getParentFragment();
                    if (parentParent instanceof BackNavigable) {
                        nav = (BackNavigable) parentParent;
                    }
                }
                if (nav != null) {
                    // The grandparent receives the inverse of the event's flag: false when move
                    // mode starts, true when it ends.
                    nav.setMoveModeEnabled(!moveMode);
                }
                if (moveMode) {
                    Toast.makeText(getContext(), getString(R.string.move_item_info), Toast.LENGTH_SHORT).show();
                }
                // Move mode locks the list to its active wallets, without pool rows. Leaving it
                // rebuilds the list.
                HomeListAdapter.ViewMode selectionMode = moveMode ? HomeListAdapter.ViewMode.Locked.INSTANCE : HomeListAdapter.ViewMode.Normal.INSTANCE;
                localAdapter.setViewMode(selectionMode);
                WalletsViewModel viewModel = getViewModel();
                // Starting move mode has its own view-model hook. Ending it recomputes the
                // selection, as resetSelection does.
                if (moveMode) {
                    viewModel.onMoveModeStarted();
                } else {
                    viewModel.notifySelectionChanged();
                }
                // Swipe is enabled only while move mode is on.
                dragCallback.setSwipeEnabled(moveMode);
            }

            @Override
            public Object invoke(Object event) {
                onMoveModeEvent((SingleEvent) event);
                return Unit.INSTANCE;
            }
        }
        MoveModeObserver moveObserver = new MoveModeObserver();
        liveData3.observe(lifecycleOwner3, new FunctionObserver(moveObserver));
    }

    // A device without a phone radio is treated as a tablet.
    private final boolean isTabletDevice() {
        Context context = this.getContext();
        // "phone" is the telephony service name. A missing context, or a service of another type,
        // yields false.
        Object serviceObj = context != null ? context.getSystemService("phone") : null;
        TelephonyManager telephony = serviceObj instanceof TelephonyManager ? (TelephonyManager) serviceObj : null;
        if (telephony == null) {
            return false;
        }
        // Phone type 0 is PHONE_TYPE_NONE, meaning the device has no phone radio.
        return telephony.getPhoneType() == 0;
    }

    /**
     * Finds the order type whose id matches the chosen one and applies it. An unknown id changes
     * nothing, and so does the default 0 used when the key is absent, unless some type has id 0.
     * The listener is cleared either way, so the next showSortDialog registers it again.
     */
    private static final void onSortTypeChosen(WalletsFragment fragment, String requestKey, Bundle bundle) {
        int sortTypeId = bundle.getInt("key.sort.type.id", 0);
        Iterable orders = WalletsOrderManager.Order.Companion.getTypes();
        Object found = null;
        // A linear search that stops at the first match, so duplicate ids resolve to the earliest
        // type.
        for (Object item : orders) {
            WalletsOrderManager.OrderType it = (WalletsOrderManager.OrderType) item;
            if (it.getId() == sortTypeId) {
                found = item;
                break;
            }
        }
        WalletsOrderManager.OrderType orderType = (WalletsOrderManager.OrderType) found;
        if (orderType != null) {
            fragment.getViewModel().changeOrder(orderType);
        }
        fragment.getChildFragmentManager().clearFragmentResultListener("rk.ChooseSortTypeDialog");
    }

    /**
     * The auto-check prompt is posted only when the view model reports that a check is needed.
     */
    private final void showAutoCheckDialog() {
        if (!this.getViewModel().needsWorkerCheck()) return;
        this.showSafely(new AutoCheckDialog());
    }

    private final void setupLayoutManager(int orientation) {
        // A tablet or landscape orientation gets a two-column grid, and anything else gets a
        // single-column list. For example, a phone in portrait gets a LinearLayoutManager, and the
        // same phone turned to landscape gets a grid with 2 spans.
        RecyclerView.LayoutManager layoutManager = (this.isTabletDevice() || orientation == 2) ? (RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), 2)) : (RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext()));
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    HomeListAdapter walletsAdapter = adapter;
                    // Pool rows span both columns. While the adapter is still null, every item
                    // spans the full width.
                    return (walletsAdapter == null || walletsAdapter.isPoolItem(position)) ? 2 : 1;
                }
            });
        }
        // Without a binding, the manager is built but never attached.
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list = fragmentBinding != null ? fragmentBinding.walletsList : null;
        if (list != null) {
            list.setLayoutManager(layoutManager);
        }
    }

    /**
     * Returns the adapter to normal view mode, which ends selection, then has the view model
     * recompute the selection state. The view-model step runs even when there is no adapter.
     */
    private final void resetSelection() {
        HomeListAdapter walletsAdapter = this.adapter;
        if (walletsAdapter != null) {
            walletsAdapter.setViewMode(HomeListAdapter.ViewMode.Normal.INSTANCE);
        }
        this.getViewModel().notifySelectionChanged();
    }

    /**
     * The report dialog is shown in this fragment's child manager, so this fragment receives its
     * confirmation.
     */
    private final void showReportDialog(String walletId, List<? extends Request> requests) {
        // The anonymous delegate names the child manager and forwards the user's confirmation to
        // onRequestsConfirmed on this fragment. newInstance also receives the wallet id and its
        // requests.
        ReportConfirmationDialogFragment.Companion.newInstance(new ReportConfirmationDialogFragment.ClickDelegate() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public void onRequestsConfirmed(String walletId, String confirmationString, List<? extends Request> requests) {
                WalletsFragment.this.onRequestsConfirmed(walletId, confirmationString, requests);
            }
        }, walletId, requests);
    }

    // The entered comment goes with the wallet's requests; a wallet gone meanwhile sends nothing.
    @Override
    public void onRequestsConfirmed(String walletId, String confirmationString, List<? extends Request> requests) {
        Wallet wallet = this.getViewModel().findWallet(walletId);
        if (wallet == null) return;
        // The user's text travels as the third argument, and an empty string fills the second.
        this.getViewModel().sendSupportRequest(wallet, "", confirmationString, (List<Request>) requests);
    }

    /**
     * Runs the block on the main thread inside SafeRunner, so an exception while building or
     * showing a dialog is printed instead of propagating.
     */
    private final void showSafely(Function0 block) {
        ThreadUtil.Companion.runOnMainThread(new SafeRunner(block));
    }

    /**
     * The view model picks at most one wallet to check. With none, no dialog appears.
     */
    private final void showInvalidWalletDialog() {
        Wallet invalidWallet = this.getViewModel().findWalletToCheck();
        if (invalidWallet == null) return;
        this.showSafely(new DeactivateWorkerDialog(invalidWallet));
    }

    @Override
    public FragmentWalletsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, as fragment views must be, since the
        // fragment manager adds the view itself.
        FragmentWalletsBinding localBinding = FragmentWalletsBinding.inflate(inflater, container, false);
        // Kept in a field so that later methods can reach the views. The same binding is returned
        // to the base class.
        this.binding = localBinding;
        return localBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentWalletsBinding localBinding = this.binding;
        // When no binding was created, none of the wiring below happens.
        if (localBinding == null) return;
        WalletsContentBinding walletsFragmentContent = localBinding.walletsFragmentContent;
        // The controller is built on the content binding, and it reports back through this
        // fragment's SelectionController.Listener methods.
        this.contentController = new SelectionController(walletsFragmentContent, this);
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                LifecycleOwner owner = this.getViewLifecycleOwner();
                // The callback is bound to the view's lifecycle and is enabled from the start, so
                // this fragment handles back presses while its view is started.
                dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        SelectionController selectionController = contentController;
                        SelectionController.SelectionState selectionState = selectionController != null ? selectionController.getState() : null;
                        // In Normal state, back calls setSelectionEnabled(false), which hands null
                        // to setSelectedWallets.
                        if (Intrinsics.areEqual(selectionState, SelectionController.SelectionState.Normal.INSTANCE)) {
                            WalletsFragment.this.setSelectionEnabled(false);
                            return;
                        }
                        boolean shouldExit;
                        // Hidden, Disabled or no state at all means back finishes the activity.
                        // For example, a null controller gives a null state, so the activity
                        // closes.
                        if ((Intrinsics.areEqual(selectionState, SelectionController.SelectionState.Hidden.INSTANCE) || Intrinsics.areEqual(selectionState, SelectionController.SelectionState.Disabled.INSTANCE)) || selectionState == null) {
                            shouldExit = true;
                        } else {
                            shouldExit = false;
                        }
                        if (shouldExit) {
                            Activity activityRef = WalletsFragment.this.getActivity();
                            if (activityRef != null) {
                                activityRef.finish();
                            }
                            return;
                        }
                        // Of the remaining states, only Selecting is acted on. Back leaves
                        // selection the same way resetSelection does.
                        if (selectionState instanceof SelectionController.SelectionState.Selecting) {
                            HomeListAdapter walletsAdapter = adapter;
                            if (walletsAdapter != null) {
                                walletsAdapter.setViewMode(HomeListAdapter.ViewMode.Normal.INSTANCE);
                            }
                            getViewModel().notifySelectionChanged();
                        }
                    }
                });
            }
        }
        // The ads Flow is turned into LiveData, so it can be observed with the view's lifecycle.
        LiveData liveData = FlowLiveDataConversions.asLiveData(this.getViewModel().getAds());
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class AdObserver extends Lambda implements Function1 {
            AdObserver() {
                super(1);
            }

            public final void onAdState(AdState state) {
                // Idle leaves the current ad in place, Failed clears it, and Loaded installs the
                // new ad. Any other state is ignored.
                if (!Intrinsics.areEqual(state, AdState.Idle.INSTANCE)) {
                    if (state instanceof AdState.Failed) {
                        // Without an adapter, the state is dropped.
                        HomeListAdapter walletsAdapter = adapter;
                        if (walletsAdapter != null) {
                            walletsAdapter.setNativeAd(null);
                        }
                    } else if (state instanceof AdState.Loaded) {
                        HomeListAdapter walletsAdapter = adapter;
                        if (walletsAdapter != null) {
                            walletsAdapter.setNativeAd((NativeAd) ((AdState.Loaded) state).getNativeAd());
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object state) {
                onAdState((AdState) state);
                return Unit.INSTANCE;
            }
        }
        AdObserver adObserver = new AdObserver();
        liveData.observe(lifecycleOwner, new FunctionObserver(adObserver));
        // Loading starts here, and its results arrive through the ads flow observed above.
        this.getViewModel().loadAds();
        // setupAdapter must run before the startup steps below, because the selection observers
        // and dialogs act on the list it builds.
        this.setupAdapter(view);
        this.loadWallets();
        // Selection states from the view model drive the content controller's bar.
        LiveData liveData2 = this.getViewModel().getSelectionState();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        final class SelectionStateObserver extends Lambda implements Function1 {
            SelectionStateObserver() {
                super(1);
            }

            public final void onStateChanged(SelectionController.SelectionState type) {
                SelectionController controller = contentController;
                if (controller != null) {
                    controller.setState(type);
                }
            }

            @Override
            public Object invoke(Object type) {
                onStateChanged((SelectionController.SelectionState) type);
                return Unit.INSTANCE;
            }
        }
        SelectionStateObserver typeObserver = new SelectionStateObserver();
        liveData2.observe(lifecycleOwner2, new FunctionObserver(typeObserver));
        // Asks for a selection state once the observer above is registered.
        this.getViewModel().notifySelectionChanged();
        // Startup prompts come in this order: an invalid wallet first, then the auto-check offer.
        // Each appears only when the view model has a reason for it.
        this.showInvalidWalletDialog();
        this.showAutoCheckDialog();
        // The navigation argument may name a pool provider to open straight away.
        String providerId = this.getArgs().getPoolProvider();
        // isDialogShown lets this happen once per view model, so a view recreated after rotation,
        // with the view model kept, won't reopen it. A null or blank id is skipped.
        if (!this.getViewModel().isDialogShown() && providerId != null && !StringsKt.isBlank(providerId)) {
            this.getViewModel().setDialogShown(true);
            this.notifyParentWallet(null, providerId);
        }
        // The reload comes last, after every observer is registered.
        this.getViewModel().reloadWallets();
    }

    @Override
    public void onPause() {
        WalletsViewModel viewModel = this.getViewModel();
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list;
        int verticalScrollbarPosition;
        // Without a binding or a list, 0 is saved.
        if (fragmentBinding != null && (list = fragmentBinding.walletsList) != null) {
            verticalScrollbarPosition = list.getVerticalScrollbarPosition();
        } else {
            verticalScrollbarPosition = 0;
        }
        // Saved so that setupAdapter can apply it to the next view.
        viewModel.setTabPosition(verticalScrollbarPosition);
        // The carousel's page and whether it scrolls are saved for the next view. Without an
        // adapter they are saved as 0 and false.
        this.getViewModel().setSortPosition(adapter != null ? adapter.getPoolCount() : 0);
        this.getViewModel().setFirstLoad(adapter != null ? adapter.isScrolling() : false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activityRef = this.getActivity();
        // The adapter's holder is released only when the activity is finishing, not when it is
        // merely recreated, for example on rotation.
        if (activityRef != null && activityRef.isFinishing()) {
            HomeListAdapter walletsAdapter = this.adapter;
            if (walletsAdapter != null) {
                walletsAdapter.detachHolder();
            }
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // The child manager ties the dialogs shown through the listener contract to this
        // fragment's lifecycle.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        return childFragmentManager;
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        // Saving passes the wallets in the order shown, or an empty list without an adapter.
        // Closing passes null, which is distinct from an empty list.
        if (enabled) {
            HomeListAdapter wa = this.adapter;
            List selected = wa != null ? wa.getAllWalletIds() : null;
            if (selected == null) {
                selected = CollectionsKt.emptyList();
            }
            this.getViewModel().setSelectedWallets(selected);
        } else {
            this.getViewModel().setSelectedWallets(null);
        }
    }

    @Override
    public void onDialogResult(Bundle bundle) {
        // A null bundle or a missing tag does nothing.
        String tag = bundle != null ? bundle.getString("dialog_tag", (String) null) : null;
        if (tag != null) {
            // Each case number is the hash of the tag that the case then checks with equals,
            // because unequal strings can share a hash.
            switch (tag.hashCode()) {
                case 304961486:
                    if (tag.equals("dialog_activate_wallet")) {
                        // This answer comes from the activation dialog of onWalletOpen. Its single
                        // wallet id goes to removeWallets.
                        String uuid = bundle.getString("wallet_id", (String) null);
                        this.getViewModel().removeWallets(CollectionsKt.listOf(uuid));
                    }
                    break;
                case 1219612935:
                    // This is the bulk answer from onActivationRequested. A missing id list sends
                    // an empty list, and selection is reset either way.
                    if (tag.equals("dialog_disable_wallet")) {
                        List uuids = new ArrayList();
                        ArrayList<String> it = bundle.getStringArrayList("selected_ids");
                        if (it != null) {
                            uuids.addAll(it);
                        }
                        this.getViewModel().removeWallets(uuids);
                        this.resetSelection();
                    }
                    break;
                case 1978821981:
                    // This answer comes from onRemoveRequested. Selection ends even when no ids
                    // came back.
                    if (tag.equals("dialog_remove_wallet")) {
                        ArrayList<String> ids = bundle.getStringArrayList("selected_ids");
                        if (ids != null) {
                            this.getViewModel().deleteWallets(ids);
                        }
                        HomeListAdapter walletsAdapter = this.adapter;
                        if (walletsAdapter != null) {
                            walletsAdapter.setViewMode(HomeListAdapter.ViewMode.Normal.INSTANCE);
                        }
                        this.getViewModel().notifySelectionChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDialogNegative(Bundle bundle) {
        // Falls back to the interface's default handling of a declined dialog.
        ConfirmDialog.Listener.DefaultImpls.onDialogNegative(this, bundle);
    }

    @Override
    public void onRemoveRequested() {
        HomeListAdapter walletsAdapter = this.adapter;
        if (walletsAdapter != null) {
            List selectedWallets = walletsAdapter.getSelectedIds();
            if (selectedWallets != null) {
                // With no activity or an empty selection, selection just ends and nothing is
                // asked.
                if (this.getActivity() != null && !selectedWallets.isEmpty()) {
                    Bundle dialogArgs = BundleKt.bundleOf(new Pair[]{TuplesKt.to("dialog_tag", "dialog_remove_wallet"), TuplesKt.to("selected_ids", new ArrayList((Collection) selectedWallets))});
                    // One selected wallet gets the singular message, and two or more get the
                    // plural one.
                    String message = this.getString(selectedWallets.size() == 1 ? R.string.remove_wallet : R.string.remove_wallets);
                    ConfirmDialog.Companion.show(this, message, this.getString(R.string.ok_action), this.getString(R.string.cancel_action), dialogArgs);
                } else {
                    this.resetSelection();
                }
            }
        }
    }

    @Override
    public void onAddWallet() {
        // Passes neither a wallet id nor a pool id to the grandparent.
        this.notifyParentWallet(null, null);
    }

    @Override
    public void onConfigureWallet(String providerId) {
        this.notifyParentWallet(null, providerId);
    }

    @Override
    public void showSortDialog(View parentView) {
        WalletsFragment host = this;
        // The listener is bound to the view's lifecycle, and onSortTypeChosen removes it after the
        // first result, so each showing of the dialog registers it again.
        host.getChildFragmentManager().setFragmentResultListener("rk.ChooseSortTypeDialog", host.getViewLifecycleOwner(),
                (requestKey, bundle) -> onSortTypeChosen(host, requestKey, bundle));
        SortDialog.Companion sortDialogCompanion = SortDialog.companion;
        FragmentManager fragmentManager = host.getChildFragmentManager();
        sortDialogCompanion.show(fragmentManager);
    }

    @Override
    public void onHelpRequested() {
        BackNavigable nav = null;
        if (this.getParentFragment() != null) {
            Object parentParent = this.getParentFragment().getParentFragment();
            if (parentParent instanceof BackNavigable) {
                nav = (BackNavigable) parentParent;
            }
        }
        // Nothing happens when the grandparent isn't BackNavigable.
        if (nav != null) {
            nav.showHelp();
        }
    }

    /**
     * Asks before the selected wallets are deactivated, or activated when the first one is not
     * active; the answer comes back under "dialog_disable_wallet".
     */
    @Override
    public void onActivationRequested() {
        HomeListAdapter walletsAdapter = this.adapter;
        // Nothing is asked without an adapter or when no wallet is selected.
        if (walletsAdapter == null || walletsAdapter.getSelectedIds().isEmpty()) return;
        // The ids are copied into an ArrayList, because the bundle carries them as a string array
        // list.
        Bundle dialogArgs = BundleKt.bundleOf(new Pair[]{TuplesKt.to("dialog_tag", "dialog_disable_wallet"), TuplesKt.to("selected_ids", new ArrayList((Collection) walletsAdapter.getSelectedIds()))});
        String message = this.getString(walletsAdapter.isSelectedWalletActive() ? R.string.do_deactivate_wallet : R.string.do_activate_wallet);
        ConfirmDialog.Companion.show(this, message, this.getString(R.string.ok_action), this.getString(R.string.cancel_action), dialogArgs);
    }

    // Edits the one selected wallet.
    @Override
    public void onEditRequested() {
        HomeListAdapter walletsAdapter = this.adapter;
        // Takes the first selected id. With several selected, the rest are ignored.
        String walletId = walletsAdapter != null ? (String) CollectionsKt.firstOrNull(walletsAdapter.getSelectedIds()) : null;
        if (walletId == null) return;
        // Selection ends before the navigation call.
        this.resetSelection();
        this.notifyParentWallet(walletId, null);
    }

    @Override
    public void onSettingsRequested() {
        // Navigates to settings only when the grandparent is BackNavigable.
        Object parentParent = this.getParentFragment() != null ? this.getParentFragment().getParentFragment() : null;
        if (parentParent instanceof BackNavigable) {
            ((BackNavigable) parentParent).navigateToSettings();
        }
    }

    /**
     * A Function0 that shows a three-button alert about the wallet chosen by findWalletToCheck.
     * showSafely runs it on the main thread.
     */
    private final class DeactivateWorkerDialog extends Lambda implements Function0 {
        private final Wallet invalidWallet;

        DeactivateWorkerDialog(Wallet invalidWallet) {
            super(0);
            this.invalidWallet = invalidWallet;
        }

        private void onDeactivateClicked(DialogInterface dialog, int which) {
            // Deactivate passes the wallet's id to removeWallets, the same call that the other
            // deactivation paths use.
            getViewModel().removeWallets(CollectionsKt.listOf(invalidWallet.getId()));
        }

        private void onNotNowClicked(DialogInterface dialog, int which) {
            // Not now records type NotNow with the current time, under the wallet's address.
            GeneralPreferences.WorkerOfflineAnal offlineAnal = new GeneralPreferences.WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.NotNow, System.currentTimeMillis());
            getViewModel().setWorkerOfflineAnal(invalidWallet.getAddress(), offlineAnal);
        }

        private void onIgnoreClicked(DialogInterface dialog, int which) {
            // Ignore records type Ignore instead of NotNow, under the same address key.
            GeneralPreferences.WorkerOfflineAnal offlineAnal = new GeneralPreferences.WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.Ignore, 0L, 2, (DefaultConstructorMarker) null);
            getViewModel().setWorkerOfflineAnal(invalidWallet.getAddress(), offlineAnal);
        }

        public final void showDialog() {
            Activity activityRef = WalletsFragment.this.getActivity();
            // Nothing is shown when there is no activity or when it is finishing.
            if (activityRef == null) return;
            if (!activityRef.isFinishing()) {
                String title = getString(R.string.worked_offline_title);
                String question = getString(R.string.q_deactivate_worker);
                // The question format takes the wallet's formatted name as its one argument.
                String message = String.format(question, Arrays.copyOf(new Object[]{invalidWallet.nameFormatted()}, 1));
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRef)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.deactivate_label), (dialog, which) -> onDeactivateClicked(dialog, which))
                        .setNegativeButton(getString(R.string.not_now_label), (dialog, which) -> onNotNowClicked(dialog, which))
                        .setNeutralButton(getString(R.string.ignore_label), (dialog, which) -> onIgnoreClicked(dialog, which));
                builder.setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }

        @Override
        public Object invoke() {
            this.showDialog();
            return Unit.INSTANCE;
        }
    }

    /**
     * A Function0 that shows the prompt to turn on automatic checks, then logs the choice as an
     * event and stores it through setAskAutoCheck.
     */
    private final class AutoCheckDialog extends Lambda implements Function0 {
        AutoCheckDialog() {
            super(0);
        }

        private void onOpenSettingsClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "open_settings");
            // Each button logs the same event name, with its own action value.
            getViewModel().logEvent("enable_auto_check_dialog", bundle);
            BackNavigable nav = null;
            if (getParentFragment() != null) {
                Object parentParent = getParentFragment().getParentFragment();
                if (parentParent instanceof BackNavigable) {
                    nav = (BackNavigable) parentParent;
                }
            }
            if (nav != null) {
                nav.onAutoCheckSettingsOpened();
            }
            // Open settings and not now both store false with the current time.
            getViewModel().setAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, System.currentTimeMillis()));
        }

        private void onNotNowClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "not_now");
            getViewModel().logEvent("enable_auto_check_dialog", bundle);
            getViewModel().setAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, System.currentTimeMillis()));
        }

        private void onNoNeedClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "no_need");
            getViewModel().logEvent("enable_auto_check_dialog", bundle);
            // No need stores -1 instead of a time, unlike the other two choices.
            getViewModel().setAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, -1L));
        }

        public final void showDialog() {
            Activity activityRef = WalletsFragment.this.getActivity();
            if (activityRef == null) return;
            // The dialog is skipped when the activity is finishing.
            if (!activityRef.isFinishing()) {
                String title = getString(R.string.smart_tips_title);
                String message = getString(R.string.enable_auto_check);
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRef)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.open_settings_action), (dialog, which) -> onOpenSettingsClicked(dialog, which))
                        .setNegativeButton(getString(R.string.not_now_label), (dialog, which) -> onNotNowClicked(dialog, which))
                        .setNeutralButton(getString(R.string.ignore_label), (dialog, which) -> onNoNeedClicked(dialog, which));
                builder.show();
            }
        }

        @Override
        public Object invoke() {
            this.showDialog();
            return Unit.INSTANCE;
        }
    }
}
