package app.home;

import al.Intrinsics;

import app.format.WalletCoin;

/**
 * Forwards NewPoolFragment clicks to the pager listener unchanged.
 */
public final class PoolListenerAdapter implements NewPoolFragment.NewPoolListener {

    final PoolPagerAdapter.PagerListener pagerListener;

    PoolListenerAdapter(PoolPagerAdapter.PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    @Override
    public void onPrimaryClick(WalletCoin pool) {
        Intrinsics.f(pool, "pool");
        this.pagerListener.onPrimaryClick(pool);
    }

    @Override
    public void onSecondaryClick(WalletCoin pool) {
        Intrinsics.f(pool, "pool");
        this.pagerListener.onSecondaryClick(pool);
    }
}
