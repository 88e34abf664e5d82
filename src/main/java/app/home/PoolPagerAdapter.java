/*
 * Feeds a ViewPager2 carousel of promotion pages from a list of items. createFragment maps each
 * page position onto the list and builds a NewPoolFragment or a ValreVoFragment for the item
 * there. The adapter's PagerListener is attached to each page so that clicks reach one place:
 * new-pool clicks go through PoolListenerAdapter and ValreVo clicks through an inline listener.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.format.WalletCoin;
import app.promo.ValreVoAdapter.ValreVoClickListener;
import app.valrevo.ValreVoFragment;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import home.wallet.PoolPromotionViewHolder;

import java.util.List;

public final class PoolPagerAdapter extends FragmentStateAdapter implements org.koin.core.component.KoinComponent {

    private List<? extends PoolPromotionViewHolder.ListItem> pools;
    private final PagerListener listener;

    public interface PagerListener {

        void onPrimaryClick(WalletCoin pool);

        void onSecondaryClick(WalletCoin pool);

        void onValreVoSelected(ValreVo valreVo);
    }

    public PoolPagerAdapter(FragmentActivity activity, List<? extends PoolPromotionViewHolder.ListItem> pools, PagerListener listener) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(pools, "pools");
        this.pools = pools;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports the largest int as the page count so the pager can keep scrolling;
        // createFragment wraps positions back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public Fragment createFragment(int position) {
        // An empty list yields a blank fragment, which also avoids taking a modulo by zero below.
        if (this.pools.isEmpty()) {
            return new Fragment();
        }
        // For example, with 3 items, position 7 shows item 1 and position 9 shows item 0.
        int actualPosition = position % this.pools.size();
        PoolPromotionViewHolder.ListItem item = this.pools.get(actualPosition);
        Fragment fragment;
        if (item instanceof PoolPromotionViewHolder.NewPoolItem) {
            NewPoolFragment poolFragment = NewPoolFragment.factory.create(((PoolPromotionViewHolder.NewPoolItem) item).getNewPool());
            // With no pager listener the page is shown with no click callback attached.
            if (this.listener != null) {
                poolFragment.setListener(new PoolListenerAdapter(this.listener));
            }
            fragment = poolFragment;
        } else if (item instanceof PoolPromotionViewHolder.ValreVoItem) {
            ValreVoFragment promotedFragment = ValreVoFragment.Companion.newInstance(((PoolPromotionViewHolder.ValreVoItem) item).getValreVoId());
            if (this.listener != null) {
                promotedFragment.setValreVoClickListener(new ValreVoClickListener() {
                    @Override
                    public void onPoolClick(ValreVo pool) {
                        Intrinsics.checkNotNullParameter(pool, "pool");
                        PoolPagerAdapter.this.listener.onValreVoSelected(pool);
                    }
                });
            }
            fragment = promotedFragment;
        } else {
            // Any item type other than the two handled here stops page creation with an exception.
            throw new RuntimeException("Related fragment is not found. Please contact support team.");
        }
        return fragment;
    }

    public static final PagerListener getListener(PoolPagerAdapter poolPagerAdapter) {
        return poolPagerAdapter.listener;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        // Uses the KoinComponent default, which returns the global Koin instance.
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
