/*
 * Shows the details screen for one pool provider. onCreate reads a provider id from the launching
 * intent's extras and looks it up in CoinRegistry. If a provider is found, it is stored, the
 * toolbar shows the pool's name and the navigation arrow acts as back. Otherwise the activity
 * closes. poolProvider works as a late-initialised property: reading it before onCreate has set it
 * throws.
 */
package com.selrotor.miningpoolmonitor.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import base.ToolbarActivity;
import databinding.ActivityPoolDetailsBinding;
import app.format.CoinRegistry;
import app.format.WalletCoin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoolDetailsActivity extends ToolbarActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Extras key that the launching intent must use to pass the provider id.
     */
    private static final String POOL_PROVIDER_ID_KEY = "poolProviderId";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    public WalletCoin poolProvider;

    /**
     * Throws UninitializedPropertyAccessException while the field is still null; the return null
     * after it is never reached.
     */
    public final WalletCoin getPoolProvider() {
        WalletCoin poolProvider = this.poolProvider;
        if (poolProvider != null) {
            return poolProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("poolProvider");
        return null;
    }

    public final void setPoolProvider(WalletCoin poolProvider) {
        // Rejects null, so once this has been called the getter never throws.
        Intrinsics.checkNotNullParameter(poolProvider, "<set-?>");
        this.poolProvider = poolProvider;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        WalletCoin provider;
        super.onCreate(bundle);
        ActivityPoolDetailsBinding binding = ActivityPoolDetailsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();
        String string = extras == null ? null : extras.getString(POOL_PROVIDER_ID_KEY);
        // A missing intent, extras bundle or key all become an empty id, so findById always
        // receives a non-null string.
        if (string == null) {
            string = "";
        }
        if ((provider = CoinRegistry.INSTANCE.findById(string)) != null) {
            setPoolProvider(provider);
            // The toolbar must be installed here before getSupportActionBar can return it;
            // otherwise every lookup below gets null and is skipped.
            setSupportActionBar(binding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar homeActionBar = getSupportActionBar();
            if (homeActionBar != null) {
                homeActionBar.setDisplayShowHomeEnabled(true);
            }
            ActionBar titleActionBar = getSupportActionBar();
            if (titleActionBar != null) {
                // The provider was set at the start of this branch, so this getter call does not
                // throw.
                titleActionBar.setTitle(getPoolProvider().getPool().getName());
            }
            PoolDetailsActivity activity = this;
            // The toolbar's up arrow runs the same back handling as the system back button.
            binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
            initViews();
            return;
        }
        // No provider matched the id, so the screen closes without showing details.
        finish();
    }

    private static final void onNavigationClick(PoolDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private final void initViews() {
    }
}
