/*
 * Models UI states as a closed family: the private constructor lets only the nested Idle, Loading,
 * Ready and Empty classes extend it. Idle and Empty are singletons compared by identity, while
 * Loading and Ready compare by their stats. This lets observers tell states apart with equals.
 */
package app.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.entity.Stats;

/**
 * Sealed set of UI states.
 */
public abstract class UiState {
    private UiState() { }

    public static final class Idle extends UiState {
        /**
         * This is the single shared instance. There is no equals override, so identity decides
         * equality, which works because the constructor is private.
         */
        public static final Idle INSTANCE = new Idle();
        private Idle() { }
    }

    /** Loading in progress; may carry stats, which may be null. */
    public static final class Loading extends UiState {
        private final Stats stats;

        public Loading() {
            // Mask 1 tells the three-argument constructor to use its default, so this yields null
            // stats.
            this((Stats) null, 1, (DefaultConstructorMarker) null);
        }

        public Loading(Stats stats) {
            this.stats = stats;
        }

        public Loading(Stats stats, int mask, DefaultConstructorMarker marker) {
            // Bit 0 of the mask selects the default, so mask 1 gives null stats and mask 0 keeps
            // the argument.
            this((mask & 1) != 0 ? (Stats) null : stats);
        }

        public final Stats getStats() {
            return this.stats;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Loading)) return false;
            Loading loading = (Loading) other;
            if (!Intrinsics.areEqual(this.stats, loading.stats)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            Stats stats = this.stats;
            // Null stats hash to 0, consistent with equals treating two null stats as equal.
            return stats == null ? 0 : stats.hashCode();
        }

        @Override
        public String toString() {
            return "Loading(stats=" + this.stats + ")";
        }
    }

    /** Loaded stats. */
    public static final class Ready extends UiState {
        private final Stats stats;

        public Ready(Stats stats) {
            // Unlike Loading, Ready never holds null stats, and passing null throws at
            // construction.
            Intrinsics.checkNotNullParameter(stats, "stats");
            this.stats = stats;
        }

        public final Stats getStats() {
            return this.stats;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Ready)) return false;
            Ready ready = (Ready) other;
            if (!Intrinsics.areEqual(this.stats, ready.stats)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.stats.hashCode();
        }

        @Override
        public String toString() {
            return "Ready(stats=" + this.stats + ")";
        }
    }

    public static final class Empty extends UiState {
        public static final Empty INSTANCE = new Empty();
        private Empty() { }
    }
}
