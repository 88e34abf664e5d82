/*
 * Holds the single optional navigation argument poolProvider for the wallets screen. fromBundle is
 * the only path from a Bundle to an instance. Equality, hashing and toString all depend only on
 * poolProvider, so two instances with the same provider are equal, and that includes two null
 * providers.
 */
package dialogs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class WalletsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String poolProvider;

    public WalletsFragmentArgs() {
        // Mask 1 selects the default, so this constructor gives an instance with a null
        // poolProvider.
        this((String)null, 1, (DefaultConstructorMarker)null);
    }

    public WalletsFragmentArgs(String poolProvider) {
        this.poolProvider = poolProvider;
    }

    // Default-argument constructor: bit 1 of the mask leaves poolProvider null.
    public WalletsFragmentArgs(String poolProvider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : poolProvider);
    }

    public static final WalletsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getPoolProvider() {
        return this.poolProvider;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WalletsFragmentArgs)) {
            return false;
        } else {
            WalletsFragmentArgs that = (WalletsFragmentArgs)other;
            return Intrinsics.areEqual(this.poolProvider, that.poolProvider);
        }
    }

    @Override
    public int hashCode() {
        String value = this.poolProvider;
        // A null provider hashes to 0, which agrees with equals treating two null providers as
        // equal.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "WalletsFragmentArgs(poolProvider=" + this.poolProvider + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WalletsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(WalletsFragmentArgs.class.getClassLoader());
            String poolProvider;
            // An absent key and a key stored with a null value both give a null poolProvider, so
            // the argument is never required.
            if (bundle.containsKey("poolProvider")) {
                poolProvider = bundle.getString("poolProvider");
            } else {
                poolProvider = null;
            }

            return new WalletsFragmentArgs(poolProvider);
        }
    }
}
