/*
 * Opens the details screen for one wallet. Companion.createIntent puts the wallet address and a
 * widget flag into the intent's extras. onCreate reads them back and passes them under the same
 * keys as arguments to a WalletDetailsFragment, which it places in fragmentContainer. The activity
 * closes when the binding or the wallet id is missing.
 */
package com.selrotor.miningpoolmonitor.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.selrotor.miningpoolmonitor.R;

import base.ViewBindingActivity;
import databinding.ActivityWalletDetailsBinding;
import um.DefaultConstructorMarker;
import um.Intrinsics;

public final class WalletDetailsActivity extends ViewBindingActivity {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The extras keys "walletId" and "isWidget" must match the keys that onCreate reads.
         */
        public final Intent createIntent(Context context, String walletAddress, boolean isWidget) {
            Intrinsics.g(context, "context");
            Intrinsics.g(walletAddress, "walletAddress");
            Intent intent = new Intent(context, WalletDetailsActivity.class);
            intent.putExtra("walletId", walletAddress);
            intent.putExtra("isWidget", isWidget);
            return intent;
        }
    }

    @Override
    public ActivityWalletDetailsBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.g(inflater, "inflater");
        ActivityWalletDetailsBinding binding = ActivityWalletDetailsBinding.inflate(inflater);
        Intrinsics.f(binding, "inflate(inflater)");
        return binding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null binding closes the activity before any content is set.
        ActivityWalletDetailsBinding binding = (ActivityWalletDetailsBinding) getBinding();
        if (binding == null) {
            finish();
            return;
        }
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("walletId");
            if (string != null) {
                Bundle widgetExtras = getIntent().getExtras();
                // Stays false when there are no extras; Bundle.getBoolean also returns false for a
                // missing key.
                boolean isWidget = false;
                if (widgetExtras != null) {
                    isWidget = widgetExtras.getBoolean("isWidget");
                }
                WalletDetailsFragment walletDetailsFragment = new WalletDetailsFragment();
                // Copies both values into the fragment's arguments under the same keys that were
                // used in the intent.
                Bundle arguments = new Bundle();
                arguments.putString("walletId", string);
                arguments.putBoolean("isWidget", isWidget);
                walletDetailsFragment.y2(arguments);
                a().o().o(R.id.fragmentContainer, walletDetailsFragment).g();
                return;
            }
        }
        // Reached when the intent has no extras or no walletId, so the screen never opens without
        // a wallet.
        finish();
    }
}
