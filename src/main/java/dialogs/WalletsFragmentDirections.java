/*
 * Builds the navigation actions available from the wallets screen. actionToFaq and
 * actionToSettings return ActionOnlyNavDirections, which carry only an action id and no arguments.
 * actionToAddWalletWizard returns a private NavDirections that carries poolProvider and walletId.
 * That class writes both values into a new Bundle on each getArguments call, under the keys
 * "poolProvider" and "walletId".
 */
package dialogs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selrotor.miningpoolmonitor.R;

public final class WalletsFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private static final class ActionWalletsFragmentToAddWalletWizardFragment implements NavDirections {
        private final String poolProvider;
        private final String walletId;

        public ActionWalletsFragmentToAddWalletWizardFragment() {
            // Mask 3 sets bits 1 and 2, so both poolProvider and walletId default to null.
            this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
        }

        public ActionWalletsFragmentToAddWalletWizardFragment(String poolProvider, String walletId) {
            this.poolProvider = poolProvider;
            this.walletId = walletId;
        }

        // Default-argument constructor: bits 1 and 2 of the mask leave poolProvider and walletId null.
        public ActionWalletsFragmentToAddWalletWizardFragment(String poolProvider, String walletId, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : poolProvider, (mask & 2) != 0 ? null : walletId);
        }

        @Override
        public Bundle getArguments() {
            // Null values are still put, so both keys are present in every bundle. A reader that
            // checks containsKey finds them and then reads null.
            Bundle arguments = new Bundle();
            arguments.putString("poolProvider", this.poolProvider);
            arguments.putString("walletId", this.walletId);
            return arguments;
        }

        @Override
        public int getActionId() {
            // Every instance returns the same action id; only the arguments differ between
            // instances.
            return R.id.action_walletsFragment_to_addWalletWizardFragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionWalletsFragmentToAddWalletWizardFragment)) {
                return false;
            } else {
                ActionWalletsFragmentToAddWalletWizardFragment that = (ActionWalletsFragmentToAddWalletWizardFragment)other;
                if (!Intrinsics.areEqual(this.poolProvider, that.poolProvider)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.walletId, that.walletId);
                }
            }
        }

        @Override
        public int hashCode() {
            String value = this.poolProvider;
            int result = value == null ? 0 : value.hashCode();
            value = this.walletId;
            // Combines the two hashes as first * 31 + second, with null counted as 0. For example,
            // a null poolProvider with a null walletId gives 0 * 31 + 0 = 0.
            return result * 31 + (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return "ActionWalletsFragmentToAddWalletWizardFragment(poolProvider=" + this.poolProvider + ", walletId=" + this.walletId + ')';
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionToFaq() {
            return new ActionOnlyNavDirections(R.id.action_walletsFragment_to_faqFragment);
        }

        public final NavDirections actionToSettings() {
            return new ActionOnlyNavDirections(R.id.action_walletsFragment_to_settingsFragment);
        }

        /**
         * Either argument may be null. The bundle built by getArguments then stores null under
         * that key.
         */
        public final NavDirections actionToAddWalletWizard(String poolProvider, String walletId) {
            return new ActionWalletsFragmentToAddWalletWizardFragment(poolProvider, walletId);
        }
    }
}
