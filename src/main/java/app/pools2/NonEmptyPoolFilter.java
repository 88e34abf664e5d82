/*
 * Predicate kept as a shared singleton that getPoolsForWalletType uses to drop pools whose wallet
 * type list is empty, before type matching.
 */
package app.pools2;

import app.format.WalletCoin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NonEmptyPoolFilter extends Lambda implements Function1 {
    public static final NonEmptyPoolFilter INSTANCE = new NonEmptyPoolFilter();

    NonEmptyPoolFilter() {
        super(1);
    }

    public final boolean hasWalletTypes(WalletCoin it) {
        return !it.getWalletTypes().isEmpty();
    }

    @Override
    public Object invoke(Object p1) {
        // Boxes the result because the sequence filter calls it through the untyped invoke.
        return Boolean.valueOf(this.hasWalletTypes((WalletCoin) p1));
    }
}
