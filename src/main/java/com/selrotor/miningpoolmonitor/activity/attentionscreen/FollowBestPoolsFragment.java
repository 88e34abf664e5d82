/*
 * Shows a carousel of promoted pools and routes the user to the wallets screen. Its
 * DashboardViewModel is resolved lazily through Koin and kept by the host activity. onViewCreated
 * subscribes to three LiveData streams on the view lifecycle. Promoted pools rebuild the pager,
 * indicator and page-change controller. The screen status toggles the loading and content views,
 * or navigates away when EMPTY. Any refresh event calls refresh. Tapping a pool opens
 * ValreVoInfoDialog with this fragment as delegate. The dialog's configure-wallet callback and the
 * Next button both navigate to wallets.
 */
package com.selrotor.miningpoolmonitor.activity.attentionscreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.carousel.AutoScrollController;
import app.carousel.FragmentNavKt;
import app.promo.ValreVoAdapter;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import belsario.DashboardViewModel;
import belsario.FollowBestPoolsDirections;
import belsario.LoadState;
import belsario.ValreVoInfoDialog;

public final class FollowBestPoolsFragment extends Fragment implements ValreVoInfoDialog.ValreVoClickDelegate {
    private final Lazy viewModel$delegate;
    /**
     * The page-change callback currently registered on the pager. It is kept so a later bind can
     * unregister it before registering its replacement, leaving one registered on the same pager.
     */
    private AutoScrollController promotedPoolsScrollController;

    static {
        // companion instance is created but not kept
        new FollowBestPoolsFragment.Companion((DefaultConstructorMarker)null);
    }

    public FollowBestPoolsFragment() {
        super();
        ActivityScopeProvider ownerProducer = new ActivityScopeProvider(this);
        // ActivityScopeProvider makes the activity own the ViewModel, so it outlives this fragment
        // being replaced. It is shared with other fragments of the activity that request
        // DashboardViewModel the same way.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FollowBestPoolsViewModelProvider(this, null, null, ownerProducer, null));
    }

    private final DashboardViewModel getViewModel() {
        return (DashboardViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * An empty list or a detached fragment returns before anything is touched, so the previous
     * adapter and controller stay in place. Otherwise the pager gets a new adapter and the
     * indicator gets as many dots as there are pools, starting at position 0. For three pools that
     * means three dots and a controller given the count 3.
     */
    private final void bindPromotedPools(View view, List<String> pools) {
        if (pools.isEmpty()) {
            return;
        }

        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        // Orientation 0 is ViewPager2.ORIENTATION_HORIZONTAL, so pages swipe sideways.
        int promotionViewPager = R.id.promotionViewPager;
        ((ViewPager2)view.findViewById(promotionViewPager)).setOrientation(0);

        // Pool taps go through openPoolProvider, which refuses to show the dialog while the
        // activity is missing or finishing.
        ValreVoAdapter.ValreVoClickListener valreVoClickListener = new ValreVoAdapter.ValreVoClickListener() {
            @Override
            public void onPoolClick(ValreVo pool) {
                Intrinsics.checkNotNullParameter(pool, "pool");
                FollowBestPoolsFragment.this.openPoolProvider(pool);
            }
        };

        ValreVoAdapter valreVoAdapter = new ValreVoAdapter(
                activity,
                pools,
                valreVoClickListener
        );

        ((ViewPager2)view.findViewById(promotionViewPager)).setAdapter(valreVoAdapter);

        Unit unit = Unit.INSTANCE;
        int promotionViewPagerIndicator = R.id.promotionViewPagerIndicator;
        ((CircleIndicator3)view.findViewById(promotionViewPagerIndicator)).createIndicators(pools.size(), 0);

        ViewPager2 promotionViewPager2 = (ViewPager2)view.findViewById(promotionViewPager);
        Intrinsics.checkNotNullExpressionValue(promotionViewPager2, "view.promotionViewPager");

        CircleIndicator3 indicator = (CircleIndicator3)view.findViewById(promotionViewPagerIndicator);
        Intrinsics.checkNotNullExpressionValue(indicator, "view.promotionViewPagerIndicator");

        AutoScrollController controller = new AutoScrollController(promotionViewPager2, indicator, pools.size());

        // Unregister before replacing the field. Otherwise the old controller would stay
        // registered, and both controllers would receive page changes from the same pager.
        if (this.promotedPoolsScrollController != null) {
            promotionViewPager2.unregisterOnPageChangeCallback(this.promotedPoolsScrollController);
        }
        this.promotedPoolsScrollController = controller;
        ((ViewPager2)view.findViewById(promotionViewPager)).registerOnPageChangeCallback(controller);
    }

    /**
     * A null list is treated as empty, which makes bindPromotedPools return without changing the
     * carousel.
     */
    private static final void onPromotedPoolsLoaded(FollowBestPoolsFragment this$0, View $view, List promotedPools) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($view, "$view");
        Log.d("FollowBestPoolsFragment", Intrinsics.stringPlus("getPromotedPools ", promotedPools));
        if (promotedPools == null) {
            promotedPools = CollectionsKt.emptyList();
        }

        this$0.bindPromotedPools($view, promotedPools);
    }

    /**
     * Visibility values are View constants: 8 is GONE and 0 is VISIBLE. Null and LOADING hide the
     * carousel and indicator and show a running loader. LOADED does the reverse and also shows the
     * Next button. EMPTY navigates to the wallets screen. Any other state leaves the views as they
     * are.
     */
    private static final void onScreenStatusChanged(View $view, FollowBestPoolsFragment this$0, LoadState status) {
        Intrinsics.checkNotNullParameter($view, "$view");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d("FollowBestPoolsFragment", Intrinsics.stringPlus("followBestPoolsScreenStatus ", status));
        if (status == null || status == LoadState.LOADING) {
            LinearLayout container = (LinearLayout)$view.findViewById(R.id.promotedPoolsContainer);
            Intrinsics.checkNotNullExpressionValue(container, "view.promotedPoolsContainer");
            container.setVisibility(8);
            CircleIndicator3 indicator = (CircleIndicator3)$view.findViewById(R.id.promotionViewPagerIndicator);
            Intrinsics.checkNotNullExpressionValue(indicator, "view.promotionViewPagerIndicator");
            indicator.setVisibility(8);
            int promotedPoolsLoading = R.id.promotedPoolsLoading;
            WP7ProgressBar loader = (WP7ProgressBar)$view.findViewById(promotedPoolsLoading);
            Intrinsics.checkNotNullExpressionValue(loader, "view.promotedPoolsLoading");
            loader.setVisibility(0);
            ((WP7ProgressBar)$view.findViewById(promotedPoolsLoading)).showProgressBar();
        } else if (status == LoadState.LOADED) {
            LinearLayout container = (LinearLayout)$view.findViewById(R.id.promotedPoolsContainer);
            Intrinsics.checkNotNullExpressionValue(container, "view.promotedPoolsContainer");
            container.setVisibility(0);
            CircleIndicator3 indicator = (CircleIndicator3)$view.findViewById(R.id.promotionViewPagerIndicator);
            Intrinsics.checkNotNullExpressionValue(indicator, "view.promotionViewPagerIndicator");
            indicator.setVisibility(0);
            TextView nextButton = (TextView)$view.findViewById(R.id.promotionViewNextButton);
            Intrinsics.checkNotNullExpressionValue(nextButton, "view.promotionViewNextButton");
            nextButton.setVisibility(0);
            int promotedPoolsLoading = R.id.promotedPoolsLoading;
            WP7ProgressBar loader = (WP7ProgressBar)$view.findViewById(promotedPoolsLoading);
            Intrinsics.checkNotNullExpressionValue(loader, "view.promotedPoolsLoading");
            loader.setVisibility(8);
            ((WP7ProgressBar)$view.findViewById(promotedPoolsLoading)).hideProgressBar();
        } else if (status == LoadState.EMPTY) {
            FragmentNavKt.navigateSafely(FollowBestPoolsDirections.FollowActions.toWalletsFragment$default(FollowBestPoolsDirections.actions, null, 1, null), this$0);
        }
    }

    /**
     * The Boolean is ignored, so every emission, whether true, false or null, triggers refresh.
     */
    private static final void onRefreshRequested(FollowBestPoolsFragment this$0, Boolean refresh) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().refresh();
    }

    private static final void onPromotionNextClicked(FollowBestPoolsFragment this$0, View clickedView) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentNavKt.navigateSafely(FollowBestPoolsDirections.FollowActions.toWalletsFragment$default(FollowBestPoolsDirections.actions, null, 1, null), this$0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // All three observers use the view lifecycle owner, so they stop when the view is
        // destroyed and are registered again for a new view. Each lambda captures this view, so
        // its lookups target the current layout.
        final FollowBestPoolsFragment this$0 = this;

        // LiveData delivers a value already present when the observer becomes active. The carousel
        // and status are therefore applied right away on a recreated view.
        getViewModel().getPromotedPools().observe(
                this.getViewLifecycleOwner(),
                pools -> onPromotedPoolsLoaded(this$0, view, pools)
        );

        getViewModel().getFollowBestPoolsScreenStatus().observe(
                this.getViewLifecycleOwner(),
                status -> onScreenStatusChanged(view, this$0, status)
        );

        getViewModel().getRefreshEvent().observe(
                this.getViewLifecycleOwner(),
                refresh -> onRefreshRequested(this$0, refresh)
        );

        ((TextView)view.findViewById(R.id.promotionViewNextButton))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(final View clickedView) {
                        onPromotionNextClicked(this$0, clickedView);
                    }
                });
    }

    @SuppressLint("InflateParams")
    public final void openPoolProvider(ValreVo pool) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Activity activity = this.getActivity();

        // Proceeds only when the activity exists and isFinishing returns false. A null activity
        // makes the left side null, which is not equal to false, and a finishing activity gives
        // true; both cases return early.
        if (!Intrinsics.areEqual(activity == null ? null : activity.isFinishing(), false)) {
            return;
        }

        // This fragment is passed as the ValreVoClickDelegate, whose getHostFragmentManager and
        // onConfigureWallet it implements.
        ValreVoInfoDialog.companion.show(this, pool.getPoolProviderId());
    }

    /**
     * The child fragment manager ties dialogs shown through this delegate to this fragment's
     * lifecycle rather than the activity's.
     */
    @Override
    public FragmentManager getHostFragmentManager() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "this.childFragmentManager");
        return fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager attaches the view itself.
        View view = inflater.inflate(
                R.layout.fragment_follow_the_best
                , container
                , false
        );

        return view;
    }

    /**
     * Leads to the same wallets navigation as the Next button and the EMPTY state.
     */
    @Override
    public void onConfigureWallet(String providerId) {
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        FragmentNavKt.navigateSafely(FollowBestPoolsDirections.FollowActions.toWalletsFragment$default(FollowBestPoolsDirections.actions, null, 1, null), this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
