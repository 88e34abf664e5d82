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
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;
import com.selrotor.miningpoolmonitor.ui.setup.attentionscreen.PoolNavigator;

import com.google.android.gms.ads.nativead.NativeAd;

import adapters.WalletsAdapter;

import ads.AdState;

import args.WalletsArgs;

import base.BaseFragment;

import databinding.FragmentWalletsBinding;
import databinding.WalletsContentBinding;

import dialogs.ConfirmDialog;

import drag.DragCallback;

import home.BackNavigable;
import home.SelectionController;

import pools.PoolProvider;

import util.Dispatcher;
import util.Event;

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
 * Wallet list screen. It reaches the host navigation through the grandparent fragment, and that
 * grandparent must implement BackNavigable. When it does not, navigation requests are dropped
 * silently.
 */
public final class WalletsFragment extends BaseFragment implements PoolNavigator.Listener, ConfirmDialog.Listener, SelectionController.Listener {

    public static final WalletsFragment.Companion companion = new WalletsFragment.Companion(null);
    private WalletsAdapter adapter;
    private SelectionController contentController;
    private FragmentWalletsBinding binding;
    /**
     * Navigation args are read from the fragment's arguments bundle on first access. A fragment
     * created without arguments throws at the first getArgs() call.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WalletsArgs.class), new ArgumentsProvider(this));
    private final Lazy viewModelLazy;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public WalletsFragment() {
        ScopeProvider ownerProducer = new ScopeProvider(this);
        // The view model is created lazily without synchronization. It must only be touched from
        // the main thread. The fragment is both its store owner and its state owner, so it
        // outlives the view.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, null, null, ownerProducer, null));
    }

    /**
     * Package-level accessor so the observer classes here can reach the private view model.
     */
    public static final WalletsViewModel viewModelOf(WalletsFragment fragment) {
        return fragment.getViewModel();
    }

    private final WalletsArgs getArgs() {
        return (WalletsArgs) this.argsLazy.getValue();
    }

    private final WalletsViewModel getViewModel() {
        return (WalletsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Only results from edit mode are forwarded. A bundle without "ID", or a result from a
     * non-edit mode, is ignored.
     */
    private final void handleWalletDetailsResult(Bundle bundle) {
        String walletId = bundle.getString("ID");
        if (walletId == null) return;
        if (bundle.getBoolean("edit")) {
            Log.d("WalletsFragment", "handleWalletDetailsResult. MODE_EDIT uuid: " + walletId);
            this.notifyParentWallet(walletId, null);
        }
    }

    /**
     * Any exception is printed and swallowed. Once one step throws, the steps after it are
     * skipped, e.g. a failing loadPools also skips scheduleWalletsCheck.
     */
    private final void loadWallets() {
        try {
            this.getViewModel().startWalletsSync();
            this.getViewModel().loadPools();
            this.getViewModel().scheduleWalletsCheck();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null walletId and null poolId together mean "add wallet". A poolId alone opens that pool.
     * Nothing happens without a BackNavigable grandparent.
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
     * The result listener is set on the grandparent before navigation, so the details screen's
     * answer can reach handleWalletDetailsResult.
     */
    private final void registerDetailsListener(String walletId) {
        BackNavigable nav = null;
        if (this.getParentFragment() != null) {
            Fragment parentFragment = this.getParentFragment().getParentFragment();
            if (parentFragment != null) {
                FragmentKt.setFragmentResultListener(parentFragment, "request.key.wallet.details", new Function2<String, Bundle, Unit>() {
                    @Override
                    public Unit invoke(String requestKey, Bundle bundle) {
                        FragmentKt.clearFragmentResultListener(WalletsFragment.this, "request.key.wallet.details");
                        // Results arriving under any other key are ignored.
                        if (Intrinsics.areEqual(requestKey, "request.key.wallet.details")) {
                            handleWalletDetailsResult(bundle);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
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
     * Builds the adapter, layout, drag support and observers. The observers are tied to the view
     * lifecycle, so each new view gets a fresh adapter and fresh observers.
     */
    private final void setupAdapter(View view) {
        WalletsAdapter.Listener listener = new WalletsAdapter.Listener() {
            @Override
            public void onReportRequested(String walletId, List list) {
                showReportDialog(walletId, list);
            }

            @Override
            public void onPoolClick(PoolProvider pool) {
                notifyParentWallet(null, pool.getId());
            }

            @Override
            public void onWalletClick(Wallet wallet) {
                // Inactive wallets cannot be opened. They first ask for activation, and the answer
                // returns through onDialogResult under the tag "dialog_activate_wallet".
                if (wallet.isActive()) {
                    if (getViewModel().onWalletSelectable(wallet)) {
                        getViewModel().onWalletOpened();
                        registerDetailsListener(wallet.getId());
                    } else {
                        // The wallet is active but its setup is not usable, so a toast names it
                        // instead of opening details.
                        String fmt = getString(R.string.wallet_config_problem);
                        String msg = String.format(fmt, Arrays.copyOf(new Object[]{wallet.nameFormatted()}, 1));
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The dialog carries the wallet's unique id, which onDialogResult passes to
                    // setWalletsActive.
                    Bundle dialogArgs = BundleKt.bundleOf(new Pair[]{TuplesKt.to("dialog_tag", "dialog_activate_wallet"), TuplesKt.to("wallet_id", wallet.getUniqueId())});
                    ConfirmDialog.Companion dialogCompanion = ConfirmDialog.companion;
                    WalletsFragment dialogHost = WalletsFragment.this;
                    String dialogMessage = dialogHost.getString(R.string.do_activate_wallet);
                    ConfirmDialog.Companion.show$default(dialogCompanion, dialogHost, dialogMessage, getString(R.string.ok_action), getString(R.string.cancel_action), dialogArgs, false, 32, null);
                }
            }

            @Override
            public void onIgnoreWallet(String walletId) {
                getViewModel().ignoreWallet(walletId);
            }

            @Override
            public void onWalletChecked(boolean isChecked, int position) {
                // With no adapter yet, the toggle is treated as allowed. Unchecking only refreshes
                // the selection state.
                if (isChecked) {
                    getViewModel().onWalletToggled(position, adapter != null ? adapter.isSelectionAllowed() : true);
                } else {
                    getViewModel().notifySelectionChanged();
                }
            }

            @Override
            public void onValreVoClick(ValreVo pool) {
                PoolNavigator.companion.open(WalletsFragment.this, pool.getPoolProviderId());
            }
        };
        FragmentActivity host = this.requireActivity();
        int sortType = this.getViewModel().getSortType();
        boolean isSortAscending = this.getViewModel().isSortAscending();
        final WalletsAdapter localAdapter = new WalletsAdapter(host, sortType, isSortAscending, listener);
        // The field is set before setupLayoutManager, because the span lookup reads it on every
        // layout pass.
        this.adapter = localAdapter;
        int orientation = this.getResources().getConfiguration().orientation;
        this.setupLayoutManager(orientation);
        RecyclerView.Adapter stableIdsAdapter = this.adapter;
        // Stable ids must be enabled before setAdapter. RecyclerView refuses this change once the
        // adapter has observers.
        if (stableIdsAdapter != null) {
            stableIdsAdapter.setHasStableIds(true);
        }
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list = fragmentBinding != null ? fragmentBinding.walletsList : null;
        if (list != null) {
            list.setAdapter(this.adapter);
        }
        final DragCallback dragCallback = new DragCallback(localAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper((ItemTouchHelper.Callback) dragCallback);
        FragmentWalletsBinding fragmentBinding2 = this.binding;
        touchHelper.attachToRecyclerView(fragmentBinding2 != null ? fragmentBinding2.walletsList : null);
        FragmentWalletsBinding fragmentBinding3 = this.binding;
        RecyclerView list3 = fragmentBinding3 != null ? fragmentBinding3.walletsList : null;
        if (list3 != null) {
            list3.setVerticalScrollbarPosition(this.getViewModel().getScrollPosition());
        }
        LiveData liveData = this.getViewModel().getWallets();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        WalletListObserver walletObserver = new WalletListObserver(localAdapter, this);
        liveData.observe(lifecycleOwner, new FunctionObserver(walletObserver));
        LiveData liveData2 = this.getViewModel().getPromotedPools();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        PoolIdsObserver poolObserver = new PoolIdsObserver(localAdapter);
        liveData2.observe(lifecycleOwner2, new FunctionObserver(poolObserver));
        LiveData liveData3 = this.getViewModel().getMoveModeEvent();
        LifecycleOwner lifecycleOwner3 = this.getViewLifecycleOwner();
        final class MoveModeObserver extends Lambda implements Function1 {
            MoveModeObserver() {
                super(1);
            }

            public final void onMoveModeEvent(Event event) {
                // Events with null content are ignored.
                Boolean isMoveMode = (Boolean) event.getContent();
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
                    // The parent's own move toggle is the inverse of this mode, so it is disabled
                    // while items are being moved here.
                    nav.setMoveModeEnabled(!moveMode);
                }
                if (moveMode) {
                    Toast.makeText(getContext(), getString(R.string.move_item_info), Toast.LENGTH_SHORT).show();
                }
                // Move mode reuses the checkbox selection mode. Leaving it turns selection off
                // again.
                WalletsAdapter.SelectionMode selectionMode = moveMode ? WalletsAdapter.SelectionMode.Enabled.INSTANCE : WalletsAdapter.SelectionMode.Disabled.INSTANCE;
                localAdapter.setSelectionMode(selectionMode);
                WalletsViewModel viewModel = getViewModel();
                if (moveMode) {
                    viewModel.onMoveModeStarted();
                } else {
                    viewModel.notifySelectionChanged();
                }
                // Dragging is possible only in move mode. Outside it the touch helper stays
                // attached but inert.
                dragCallback.setDragEnabled(moveMode);
            }

            @Override
            public Object invoke(Object event) {
                onMoveModeEvent((Event) event);
                return Unit.INSTANCE;
            }
        }
        MoveModeObserver moveObserver = new MoveModeObserver();
        liveData3.observe(lifecycleOwner3, new FunctionObserver(moveObserver));
    }

    // A device without a phone radio is treated as a tablet.
    private final boolean isTabletDevice() {
        Context context = this.getContext();
        Object serviceObj = context != null ? context.getSystemService("phone") : null;
        TelephonyManager telephony = serviceObj instanceof TelephonyManager ? (TelephonyManager) serviceObj : null;
        // When no telephony service can be obtained, the device counts as a phone, not a tablet.
        if (telephony == null) {
            return false;
        }
        return telephony.getPhoneType() == 0;
    }

    private static final void onSortTypeChosen(WalletsFragment fragment, String requestKey, Bundle bundle) {
        // A missing id reads as 0. An id matching no known order leaves the current sort type
        // unchanged.
        int sortTypeId = bundle.getInt("key.sort.type.id", 0);
        Iterable orders = WalletsOrderManager.Order.Companion.all();
        Object found = null;
        for (Object item : orders) {
            WalletsOrderManager.OrderType it = (WalletsOrderManager.OrderType) item;
            if (it.getId() == sortTypeId) {
                found = item;
                break;
            }
        }
        WalletsOrderManager.OrderType orderType = (WalletsOrderManager.OrderType) found;
        if (orderType != null) {
            fragment.getViewModel().setSortType(orderType);
        }
        // The listener is cleared after every result, so showSortDialog must register it again
        // each time.
        fragment.getChildFragmentManager().clearFragmentResultListener("rk.ChooseSortTypeDialog");
    }

    private final void showAutoCheckDialog() {
        if (!this.getViewModel().shouldAskAutoCheck()) return;
        this.showSafely(new AutoCheckDialog());
    }

    private final void setupLayoutManager(int orientation) {
        // Two columns on tablets or in landscape, where orientation 2 is
        // Configuration.ORIENTATION_LANDSCAPE. Otherwise a single-column list is used.
        RecyclerView.LayoutManager layoutManager = (this.isTabletDevice() || orientation == 2) ? (RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), 2)) : (RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext()));
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    WalletsAdapter walletsAdapter = adapter;
                    // Headers span both columns. While the adapter is still null, every item spans
                    // the full width.
                    return (walletsAdapter == null || walletsAdapter.isHeader(position)) ? 2 : 1;
                }
            });
        }
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list = fragmentBinding != null ? fragmentBinding.walletsList : null;
        if (list != null) {
            list.setLayoutManager(layoutManager);
        }
    }

    private final void resetSelection() {
        WalletsAdapter walletsAdapter = this.adapter;
        if (walletsAdapter != null) {
            walletsAdapter.setSelectionMode(WalletsAdapter.SelectionMode.Disabled.INSTANCE);
        }
        this.getViewModel().notifySelectionChanged();
    }

    /**
     * "open.faq" shows help. "send.report" sends the entered comment, with a missing comment sent
     * as "". Any other action only clears the listener.
     */
    private static final void onReportConfirmationResult(WalletsFragment fragment, String walletId, List requests, String requestKey, Bundle bundle) {
        String action = bundle.getString("action.key.report.confirmation");
        if (Intrinsics.areEqual(action, "action.key.open.faq")) {
            BackNavigable nav = null;
            if (fragment.getParentFragment() != null) {
                Object parentParent = fragment.getParentFragment().getParentFragment();
                if (parentParent instanceof BackNavigable) {
                    nav = (BackNavigable) parentParent;
                }
            }
            if (nav != null) {
                nav.showHelp();
            }
        } else if (Intrinsics.areEqual(action, "action.key.send.report")) {
            String comment = bundle.getString("action.key.send.report");
            if (comment == null) {
                comment = "";
            }
            Wallet wallet = fragment.getViewModel().findWallet(walletId);
            // If the wallet is gone, this returns before the listener is cleared. It is replaced
            // on the next showReportDialog or dropped with the view lifecycle.
            if (wallet == null) return;
            fragment.getViewModel().sendReport(wallet, "", comment, requests);
        }
        fragment.getChildFragmentManager().clearFragmentResultListener("request.key.report.confirmation");
    }

    private final void showReportDialog(String walletId, List requests) {
        WalletsFragment fragment = this;
        // The listener goes on the child manager with the view lifecycle, so it must be registered
        // before the dialog can post its result.
        this.getChildFragmentManager().setFragmentResultListener("request.key.report.confirmation", this.getViewLifecycleOwner(),
                (requestKey, bundle) -> onReportConfirmationResult(fragment, walletId, requests, requestKey, bundle));
        ReportDialog.Companion reportCompanion = ReportDialog.companion;
        FragmentManager fragmentManager = this.getChildFragmentManager();
        reportCompanion.show(fragmentManager, walletId, requests);
    }

    private final void showSafely(Function0 block) {
        // Dialogs are posted rather than shown inline, and a failure inside them is printed
        // instead of crashing the caller.
        Dispatcher.INSTANCE.post(new SafeRunner(block));
    }

    private final void showInvalidWalletDialog() {
        Wallet invalidWallet = this.getViewModel().getInvalidWallet();
        if (invalidWallet == null) return;
        this.showSafely(new DeactivateWorkerDialog(invalidWallet));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field. Later methods null-check it rather than assume a view
        // exists.
        FragmentWalletsBinding localBinding = FragmentWalletsBinding.inflate(inflater);
        this.binding = localBinding;
        return localBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentWalletsBinding localBinding = this.binding;
        if (localBinding == null) return;
        WalletsContentBinding walletsFragmentContent = localBinding.walletsFragmentContent;
        this.contentController = new SelectionController(walletsFragmentContent, this);
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                LifecycleOwner owner = this.getViewLifecycleOwner();
                // The callback is always enabled while the view exists, so back never falls
                // through to default handling. States not listed below do nothing.
                dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        SelectionController selectionController = contentController;
                        SelectionController.SelectionState selectionState = selectionController != null ? selectionController.getState() : null;
                        // In the Normal state, back leaves selection by clearing the selected
                        // wallets.
                        if (Intrinsics.areEqual(selectionState, SelectionController.SelectionState.Normal.INSTANCE)) {
                            WalletsFragment.this.setSelectionEnabled(false);
                            return;
                        }
                        boolean shouldExit;
                        // With no controller state, or in the Hidden or Disabled state, back
                        // closes the whole activity.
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
                        // While Selecting, back turns off checkboxes and refreshes the state, the
                        // same as resetSelection.
                        if (selectionState instanceof SelectionController.SelectionState.Selecting) {
                            WalletsAdapter walletsAdapter = adapter;
                            if (walletsAdapter != null) {
                                walletsAdapter.setSelectionMode(WalletsAdapter.SelectionMode.Disabled.INSTANCE);
                            }
                            getViewModel().notifySelectionChanged();
                        }
                    }
                });
            }
        }
        LiveData liveData = FlowLiveDataConversions.asLiveData(this.getViewModel().getAds());
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final class AdObserver extends Lambda implements Function1 {
            AdObserver() {
                super(1);
            }

            public final void onAdState(AdState state) {
                // Idle is ignored. Failed removes any ad shown before, and Loaded replaces it.
                // Nothing is set while the adapter is null.
                if (!Intrinsics.areEqual(state, AdState.Idle.INSTANCE)) {
                    if (state instanceof AdState.Failed) {
                        WalletsAdapter walletsAdapter = adapter;
                        if (walletsAdapter != null) {
                            walletsAdapter.setNativeAd(null);
                        }
                    } else if (state instanceof AdState.Loaded) {
                        WalletsAdapter walletsAdapter = adapter;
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
        this.getViewModel().loadAds();
        // The adapter and its observers exist before loading starts, so the first wallet list has
        // a target.
        this.setupAdapter(view);
        this.loadWallets();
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
        // Pushes an initial selection state, now that the controller and its observer are in
        // place.
        this.getViewModel().notifySelectionChanged();
        this.showInvalidWalletDialog();
        this.showAutoCheckDialog();
        String providerId = this.getArgs().getProviderId();
        // A provider id from the args opens that pool only on the first load. A blank or missing
        // id is ignored.
        if (!this.getViewModel().isLoaded() && providerId != null && !StringsKt.isBlank(providerId)) {
            this.getViewModel().setLoading(true);
            this.notifyParentWallet(null, providerId);
        }
        this.getViewModel().refreshWallets();
    }

    @Override
    public void onPause() {
        WalletsViewModel viewModel = this.getViewModel();
        FragmentWalletsBinding fragmentBinding = this.binding;
        RecyclerView list;
        int verticalScrollbarPosition;
        if (fragmentBinding != null && (list = fragmentBinding.walletsList) != null) {
            verticalScrollbarPosition = list.getVerticalScrollbarPosition();
        } else {
            verticalScrollbarPosition = 0;
        }
        viewModel.saveScrollbarPosition(verticalScrollbarPosition);
        // Scroll state and selection visibility are saved for the next view. Without an adapter
        // they are saved as 0 and false.
        this.getViewModel().saveScrollPosition(adapter != null ? adapter.getFirstVisiblePosition() : 0);
        this.getViewModel().setSelectionActive(adapter != null ? adapter.isSelectionVisible() : false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activityRef = this.getActivity();
        // The adapter is released only when the activity itself is finishing. A destroy while the
        // activity lives on, e.g. on rotation, keeps it.
        if (activityRef != null && activityRef.isFinishing()) {
            WalletsAdapter walletsAdapter = this.adapter;
            if (walletsAdapter != null) {
                walletsAdapter.release();
            }
        }
    }

    @Override
    public FragmentManager getChildManager() {
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        return childFragmentManager;
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        // Enabling passes the checked items, or an empty list without an adapter. Disabling passes
        // null, which is distinct from an empty list.
        if (enabled) {
            WalletsAdapter wa = this.adapter;
            List selected = wa != null ? wa.getCheckedItems() : null;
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
        String tag = bundle != null ? bundle.getString("dialog_tag", (String) null) : null;
        if (tag != null) {
            // A null bundle, a null tag or an unknown tag is ignored. A hash match is confirmed
            // with equals before acting.
            switch (tag.hashCode()) {
                case 304961486:
                    if (tag.equals("dialog_activate_wallet")) {
                        String uuid = bundle.getString("wallet_id", (String) null);
                        // A single-item list with the wallet id from the activation dialog.
                        this.getViewModel().setWalletsActive(CollectionsKt.listOf(uuid));
                    }
                    break;
                case 1219612935:
                    if (tag.equals("dialog_disable_wallet")) {
                        List uuids = new ArrayList();
                        // Missing "selected_ids" still results in a call, with an empty list.
                        ArrayList<String> it = bundle.getStringArrayList("selected_ids");
                        if (it != null) {
                            uuids.addAll(it);
                        }
                        this.getViewModel().setWalletsActive(uuids);
                        this.resetSelection();
                    }
                    break;
                case 1978821981:
                    if (tag.equals("dialog_remove_wallet")) {
                        // Selection mode is turned off even when no ids came back.
                        ArrayList<String> ids = bundle.getStringArrayList("selected_ids");
                        if (ids != null) {
                            this.getViewModel().deleteWallets(ids);
                        }
                        WalletsAdapter walletsAdapter = this.adapter;
                        if (walletsAdapter != null) {
                            walletsAdapter.setSelectionMode(WalletsAdapter.SelectionMode.Disabled.INSTANCE);
                        }
                        this.getViewModel().notifySelectionChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDialogNegative(Bundle bundle) {
        ConfirmDialog.Listener.DefaultImpls.onDialogNegative(this, bundle);
    }

    @Override
    public void onRemoveRequested() {
        WalletsAdapter walletsAdapter = this.adapter;
        if (walletsAdapter != null) {
            // No adapter or no selection list does nothing. An empty selection, or no activity,
            // only resets selection instead of asking.
            List selectedWallets = walletsAdapter.getSelectedWallets();
            if (selectedWallets != null) {
                if (this.getActivity() != null && !selectedWallets.isEmpty()) {
                    Bundle dialogArgs = BundleKt.bundleOf(new Pair[]{TuplesKt.to("dialog_tag", "dialog_remove_wallet"), TuplesKt.to("selected_ids", new ArrayList((Collection) selectedWallets))});
                    // Singular text for exactly one wallet, plural for two or more.
                    String message = this.getString(selectedWallets.size() == 1 ? R.string.remove_wallet : R.string.remove_wallets);
                    ConfirmDialog.Companion.show$default(ConfirmDialog.companion, this, message, this.getString(R.string.ok_action), this.getString(R.string.cancel_action), dialogArgs, false, 32, null);
                } else {
                    this.resetSelection();
                }
            }
        }
    }

    @Override
    public void onAddWallet() {
        this.notifyParentWallet(null, null);
    }

    @Override
    public void onPoolProviderClick(String providerId) {
        this.notifyParentWallet(null, providerId);
    }

    @Override
    public void showSortDialog(View parentView) {
        WalletsFragment host = this;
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
        if (nav != null) {
            nav.showHelp();
        }
    }

    /**
     * Dialog for a wallet reported as invalid. Each button stores a separate answer for that
     * wallet's address.
     */
    private final class DeactivateWorkerDialog extends Lambda implements Function0 {
        private final Wallet invalidWallet;

        DeactivateWorkerDialog(Wallet invalidWallet) {
            super(0);
            this.invalidWallet = invalidWallet;
        }

        private void onDeactivateClicked(DialogInterface dialog, int which) {
            getViewModel().setWalletsActive(CollectionsKt.listOf(invalidWallet.getId()));
        }

        private void onNotNowClicked(DialogInterface dialog, int which) {
            // "Not now" records the click time together with the NotNow type.
            GeneralPreferences.WorkerOfflineAnal offlineAnal = new GeneralPreferences.WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.NotNow, System.currentTimeMillis());
            getViewModel().updateOfflineAnal(invalidWallet.getAddress(), offlineAnal);
        }

        private void onIgnoreClicked(DialogInterface dialog, int which) {
            // "Ignore" records the Ignore type.
            GeneralPreferences.WorkerOfflineAnal offlineAnal = new GeneralPreferences.WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.Ignore, 0L, 2, (DefaultConstructorMarker) null);
            getViewModel().updateOfflineAnal(invalidWallet.getAddress(), offlineAnal);
        }

        public final void showDialog() {
            Activity activityRef = WalletsFragment.this.getActivity();
            if (activityRef == null) return;
            // Skipped when the activity is finishing, since an AlertDialog needs a live window.
            if (!activityRef.isFinishing()) {
                String title = getString(R.string.worked_offline_title);
                String question = getString(R.string.q_deactivate_worker);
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
     * Dialog suggesting automatic checks. Every answer reports its action under
     * "enable_auto_check_dialog" and stores that the question was answered.
     */
    private final class AutoCheckDialog extends Lambda implements Function0 {
        AutoCheckDialog() {
            super(0);
        }

        private void onOpenSettingsClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "open_settings");
            getViewModel().sendEvent("enable_auto_check_dialog", bundle);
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
            // Opening settings and "not now" both store the current time.
            getViewModel().saveAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, System.currentTimeMillis()));
        }

        private void onNotNowClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "not_now");
            getViewModel().sendEvent("enable_auto_check_dialog", bundle);
            getViewModel().saveAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, System.currentTimeMillis()));
        }

        private void onNoNeedClicked(DialogInterface dialog, int which) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "no_need");
            getViewModel().sendEvent("enable_auto_check_dialog", bundle);
            // "No need" stores -1 instead of a time, which sets it apart from the other two
            // answers.
            getViewModel().saveAskAutoCheck(new GeneralPreferences.AskAutoCheck(false, -1L));
        }

        public final void showDialog() {
            Activity activityRef = WalletsFragment.this.getActivity();
            if (activityRef == null) return;
            // Skipped when the activity is finishing, since an AlertDialog needs a live window.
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
