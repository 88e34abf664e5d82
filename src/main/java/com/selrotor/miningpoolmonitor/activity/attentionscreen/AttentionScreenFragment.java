/*
 * Shows the attention screen and moves the user on once it is acknowledged. Pressing accept stores
 * the is_attention_viewed flag in GeneralPreferences and asks the fragment-scoped
 * PromotedPoolsViewModel to update its tab. The fragment observes that tab and navigates to the
 * follow-best-pools screen when it is FOLLOW, and to the wallets screen otherwise. The support
 * button opens the FAQ, and back finishes the host activity instead of leaving the screen. Both
 * dependencies are lazy and are resolved through Koin on first use.
 */
package com.selrotor.miningpoolmonitor.activity.attentionscreen;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import app.carousel.FragmentNavKt;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import belsario.AttentionScreenDirections;
import belsario.PoolTab;
import belsario.PromotedPoolsViewModel;

public final class AttentionScreenFragment extends Fragment {
    private final Lazy viewModel$delegate;
    /**
     * SYNCHRONIZED, so concurrent first accesses resolve GeneralPreferences from Koin only once.
     */
    private final Lazy preferences$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new GeneralPreferencesProvider(this, null, null));

    public AttentionScreenFragment() {
        FragmentScopeProvider ownerProducer = new FragmentScopeProvider(this);
        // FragmentScopeProvider keys the ViewModel to this fragment, so it is discarded with the
        // fragment. NONE skips locking, which holds as long as getViewModel is only called on the
        // main thread.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AttentionViewModelProvider(this, null, null, ownerProducer, null));
    }

    private final GeneralPreferences getPreferences() {
        return (GeneralPreferences)this.preferences$delegate.getValue();
    }

    private final PromotedPoolsViewModel getViewModel() {
        return (PromotedPoolsViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * The flag is written only when the fragment still has an activity with a non-null application
     * context. updateTab is called either way.
     */
    private static final void onAttentionDismissed(AttentionScreenFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.getActivity();
        Context applicationContext;
        if (context != null) {
            applicationContext = context.getApplicationContext();
            context = applicationContext;
            if (applicationContext != null) {
                this$0.getPreferences().putBoolean2(context, "is_attention_viewed", true);
            }
        }

        this$0.getViewModel().updateTab();
    }

    private static final void onSupportClicked(AttentionScreenFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentNavKt.navigateSafely(AttentionScreenDirections.actions.toFaqFragment(), this$0);
    }

    /**
     * Any tab other than FOLLOW, including null, leads to the wallets screen. navigateSafely
     * receives this fragment as the one doing the navigating.
     */
    private static final void onFollowStatusChanged(AttentionScreenFragment this$0, PoolTab status) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentNavKt.navigateSafely(
                status == PoolTab.FOLLOW
                        ? AttentionScreenDirections.actions.toFollowBestPoolsFragment()
                        : AttentionScreenDirections.AttentionActions.toWalletsFragment$default(AttentionScreenDirections.actions, null, 1, null),
                this$0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Tied to the view lifecycle, so the callback is removed when the view is
                // destroyed. While enabled, it takes the back press and finishes the host activity
                // rather than popping the back stack.
                dispatcher.addCallback(this.getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        Activity hostActivity = AttentionScreenFragment.this.getActivity();
                        if (hostActivity != null) {
                            hostActivity.finish();
                        }

                    }
                });
            }
        }

        final AttentionScreenFragment this$0 = this;
        ((TextView)view.findViewById(R.id.acceptButton))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AttentionScreenFragment.onAttentionDismissed(this$0, view);
                    }
                });

        ((TextView)view.findViewById(R.id.supportButton))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        AttentionScreenFragment.onSupportClicked(this$0, view);
                    }
                });

        // LiveData hands its latest value to an observer that becomes active. If a tab is already
        // set, the screen therefore navigates as soon as the view starts, without any click.
        this.getViewModel().getTab().observe(
                this.getViewLifecycleOwner(),
                status -> AttentionScreenFragment.onFollowStatusChanged(this$0, status)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_attention_layout, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.fragment_attention_layout, container, false)");
        return view;
    }
}
