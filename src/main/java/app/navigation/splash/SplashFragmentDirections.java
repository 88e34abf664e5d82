/*
 * Builds navigation directions out of the splash screen: the shared factory returns either an
 * argument-free action to the attention screen or a wallets action that carries an optional pool
 * provider string in its argument bundle. Wallet actions compare and hash by that string alone, so
 * two actions with the same provider, or both with none, count as equal.
 */
package app.navigation.splash;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selrotor.miningpoolmonitor.R;

public final class SplashFragmentDirections {

    /**
     * Private, so callers only ever get it as a NavDirections from walletsAction.
     */
    private static final class ActionToWalletsFragment implements NavDirections {
        private final String poolProvider;
      public ActionToWalletsFragment() {
        this(null);
      }
        public ActionToWalletsFragment(String poolProvider) {
            this.poolProvider = poolProvider;
        }

        @Override
        public int getActionId() {
            return R.id.action_splashFragment_to_walletsFragment;
        }

        @Override
        public Bundle getArguments() {
            // The key is written even when poolProvider is null, so the bundle always holds
            // exactly one entry.
            Bundle __outBundle = new Bundle();
            __outBundle.putString("poolProvider", this.poolProvider);
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ActionToWalletsFragment)) {
                return false;
            }
            ActionToWalletsFragment that = (ActionToWalletsFragment) object;
            // Null-safe comparison: two actions with null providers are equal.
            return Intrinsics.areEqual(poolProvider, that.poolProvider);
        }

        @Override
        public int hashCode() {
            // Null hashes to 0, which keeps hashCode consistent with equals treating two nulls as
            // equal.
            return poolProvider == null ? 0 : poolProvider.hashCode();
        }

        @Override
        public String toString() {
            return "ActionSplashFragmentToWalletsFragment(poolProvider=" + poolProvider + ")";
        }
    }

    public static final class DirectionsFactory {
        private DirectionsFactory() {
        }

        // Default-argument bridge: bit 0 of the mask means poolProvider was omitted.
        public static NavDirections walletsAction$default(DirectionsFactory factory, String poolProvider, int mask,
                Object marker) {
            // Only bit 0 is tested. Example: mask 1 forwards null whatever poolProvider holds,
            // while mask 0 forwards poolProvider unchanged.
            return factory.walletsAction((mask & 1) != 0 ? null : poolProvider);
        }

        public final NavDirections attentionScreenAction() {
            return new ActionOnlyNavDirections(R.id.action_splashFragment_to_attentionScreenFragment);
        }

        public final NavDirections walletsAction(String poolProvider) {
            return new ActionToWalletsFragment(poolProvider);
        }
    }

    /**
     * Single shared instance, since the constructor is private.
     */
    public static final DirectionsFactory factory = new DirectionsFactory();
}
