/*
 * Forwards a NewPoolFragment's button clicks to a pager-level listener, keeping the same pool and
 * the same button.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import app.format.WalletCoin;

public final class PoolListenerAdapter implements NewPoolFragment.NewPoolListener {

    /**
     * Must be non-null, because both methods call it without a check; PoolPagerAdapter builds this
     * adapter only when its own listener is set.
     */
    final PoolPagerAdapter.PagerListener pagerListener;

    PoolListenerAdapter(PoolPagerAdapter.PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    @Override
    public void onPrimaryClick(WalletCoin pool) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        this.pagerListener.onPrimaryClick(pool);
    }

    @Override
    public void onSecondaryClick(WalletCoin pool) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        this.pagerListener.onSecondaryClick(pool);
    }
}
