/*
 * Builds the single navigation direction out of the follow-best-pools screen. The static actions
 * object creates a wallets direction whose only argument is an optional poolProvider string, read
 * back from getArguments under the key poolProvider.
 */
package belsario;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.selrotor.miningpoolmonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FollowBestPoolsDirections {
    public static final FollowActions actions = new FollowActions(null);

    /**
     * Equality and hash depend only on poolProvider, so two directions with the same provider, or
     * with null in both, are interchangeable.
     */
    private static final class FollowToWalletsAction implements NavDirections {
        private final String poolProvider;

        public FollowToWalletsAction(String str) {
            this.poolProvider = str;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The entry is stored even when the value is null, which leaves a poolProvider key
            // holding null.
            bundle.putString("poolProvider", this.poolProvider);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_followBestPoolsFragment_to_walletsFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof FollowToWalletsAction) && Intrinsics.areEqual(this.poolProvider, ((FollowToWalletsAction) obj).poolProvider);
        }

        public int hashCode() {
            String str = this.poolProvider;
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public String toString() {
            return "ActionFollowBestPoolsFragmentToWalletsFragment(poolProvider=" + ((Object) this.poolProvider) + ')';
        }

        /**
         * Mask bit 0 means the argument was omitted, and the provider is then null whatever str
         * holds. The no-argument constructor therefore passes mask 1.
         */
        public FollowToWalletsAction(String str, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : str);
        }

        public FollowToWalletsAction() {
            this(null, 1, null);
        }
    }

    public static final class FollowActions {
        private FollowActions() {
        }

        /**
         * Same defaulting rule as the constructor: mask 1 sends null to toWalletsFragment, and
         * mask 0 sends str unchanged.
         */
        public static NavDirections toWalletsFragment$default(FollowActions followActions, String str, int mask, Object obj) {
            if ((mask & 1) != 0) {
                str = null;
            }
            return followActions.toWalletsFragment(str);
        }

        public final NavDirections toWalletsFragment(String str) {
            return new FollowToWalletsAction(str);
        }

        public FollowActions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
