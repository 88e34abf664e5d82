package com.selrotor.miningpoolmonitor.ui.home;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selrotor.miningpoolmonitor.R;

/**
 * Global actions of the home screen's navigation graph.
 */
public final class Directions {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections actionToHome() {
            return new ActionOnlyNavDirections(R.id.action_to_home);
        }

        // The pool's wallets, or with addWallet the wizard opened on that pool.
        public final NavDirections actionToPool(String uniqueId, boolean addWallet) {
            Bundle arguments = new Bundle();
            arguments.putString("poolProvider", uniqueId);
            return new Action(addWallet ? R.id.action_to_add_wallet : R.id.action_to_home, arguments);
        }

        // Default-argument bridge: bit 1 of the mask means addWallet was omitted.
        public static NavDirections actionToPool$default(Companion companion, String uniqueId, boolean addWallet, int mask, Object marker) {
            return companion.actionToPool(uniqueId, (mask & 2) == 0 && addWallet);
        }

        public final NavDirections actionToDetails(String of, String symbol) {
            Bundle arguments = new Bundle();
            arguments.putString("of", of);
            arguments.putString("symbol", symbol);
            return new Action(R.id.action_to_details, arguments);
        }
    }

    private static final class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
