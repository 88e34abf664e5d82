/*
 * Builds navigation directions for leaving the attention screen. The static actions object returns
 * action-only directions to the FAQ and follow-best-pools destinations, plus a wallets direction
 * that carries an optional poolProvider argument. Each NavDirections gives its route through
 * getActionId and its destination arguments through getArguments.
 */
package belsario;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selrotor.miningpoolmonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AttentionScreenDirections {
    public static final AttentionActions actions = new AttentionActions(null);

    /**
     * Wallets direction. Two instances are equal when their poolProvider strings are equal, and
     * null counts as equal to null.
     */
    private static final class AttentionToWalletsAction implements NavDirections {
        private final String poolProvider;

        public AttentionToWalletsAction(String str) {
            this.poolProvider = str;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key is written even when the provider is null, so the bundle always has a
            // poolProvider entry, though its value may be null.
            bundle.putString("poolProvider", this.poolProvider);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_attentionScreenFragment_to_walletsFragment;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof AttentionToWalletsAction) && Intrinsics.areEqual(this.poolProvider, ((AttentionToWalletsAction) obj).poolProvider);
        }

        public int hashCode() {
            String str = this.poolProvider;
            // A null provider hashes to 0, which matches equals treating two nulls as equal.
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        public String toString() {
            return "ActionAttentionScreenFragmentToWalletsFragment(poolProvider=" + ((Object) this.poolProvider) + ')';
        }

        /**
         * Bit 0 of mask marks an omitted argument and forces null. For example, mask 1 with "abc"
         * still stores null, while mask 0 keeps "abc".
         */
        public AttentionToWalletsAction(String str, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : str);
        }

        public AttentionToWalletsAction() {
            this(null, 1, null);
        }
    }

    public static final class AttentionActions {
        private AttentionActions() {
        }

        public final NavDirections toFaqFragment() {
            return new ActionOnlyNavDirections(R.id.action_attentionScreenFragment_to_faqFragment);
        }

        public final NavDirections toFollowBestPoolsFragment() {
            return new ActionOnlyNavDirections(R.id.action_attentionScreenFragment_to_followBestPoolsFragment);
        }

        /**
         * Default-argument entry: when mask bit 0 is set, str is replaced by null before
         * toWalletsFragment is called.
         */
        public static NavDirections toWalletsFragment$default(AttentionActions attentionActions, String str, int mask, Object obj) {
            if ((mask & 1) != 0) {
                str = null;
            }
            return attentionActions.toWalletsFragment(str);
        }

        public final NavDirections toWalletsFragment(String str) {
            return new AttentionToWalletsAction(str);
        }

        public AttentionActions(DefaultConstructorMarker marker) {
            this();
        }
    }
}
