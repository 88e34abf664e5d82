package com.selrotor.miningpoolmonitor.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import base.ToolbarActivity;
import databinding.ActivityPoolDetailsBinding;
import provider.PoolProvider;
import provider.PoolProviderRegistry;
import um.DefaultConstructorMarker;
import um.Intrinsics;

public final class PoolDetailsActivity extends ToolbarActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Callers must store the provider id in the intent extras under this same key.
     */
    private static final String POOL_PROVIDER_ID_KEY = "poolProviderId";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    public PoolProvider poolProvider;

    /**
     * This is non-null only after onCreate has found a provider for the id in the extras.
     */
    public final PoolProvider getPoolProvider() {
        PoolProvider poolProvider = this.poolProvider;
        if (poolProvider != null) {
            return poolProvider;
        }
        Intrinsics.x("poolProvider");
        return null;
    }

    public final void setPoolProvider(PoolProvider poolProvider) {
        Intrinsics.g(poolProvider, "<set-?>");
        this.poolProvider = poolProvider;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        PoolProvider provider;
        super.onCreate(bundle);
        ActivityPoolDetailsBinding binding = ActivityPoolDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(layoutInflater)");
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // A missing intent, missing extras or missing id falls back to the empty string, so
        // findById always gets a non-null argument.
        Bundle extras = intent == null ? null : intent.getExtras();
        String string = extras == null ? null : extras.getString(POOL_PROVIDER_ID_KEY);
        if (string == null) {
            string = "";
        }
        // If no provider matches, the activity finishes without setting up the toolbar or views,
        // and getPoolProvider must not be called.
        if ((provider = PoolProviderRegistry.INSTANCE.findById(string)) != null) {
            // The provider is set first because the title set below reads it through
            // getPoolProvider().
            setPoolProvider(provider);
            t0(binding.toolbar);
            ActionBar actionBar = k0();
            if (actionBar != null) {
                actionBar.r(true);
            }
            ActionBar homeActionBar = k0();
            if (homeActionBar != null) {
                homeActionBar.s(true);
            }
            ActionBar titleActionBar = k0();
            if (titleActionBar != null) {
                titleActionBar.u(getPoolProvider().getPool().getName());
            }
            PoolDetailsActivity activity = this;
            binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
            initViews();
            return;
        }
        finish();
    }

    private static final void onNavigationClick(PoolDetailsActivity activity, View view) {
        Intrinsics.g(activity, "this$0");
        activity.onBackPressed();
    }

    private final void initViews() {
    }
}
