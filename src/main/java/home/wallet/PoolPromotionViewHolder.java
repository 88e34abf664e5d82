/*
 * Drives a horizontal promotion carousel inside a list row. bind merges promoted ids and new pools
 * into one item list, drops any earlier auto-scroll controller, installs a fresh pager adapter and
 * indicator dots, and for more than one item registers an AutoScrollController, jumps to a large
 * aligned page offset and optionally starts it. The ScrollableItem methods read the controller
 * stored in pageChangeCallback, which is the state shared between bind and the later calls.
 */
package home.wallet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.PoolPagerAdapter;
import app.carousel.AutoScrollController;
import com.selrotor.miningpoolmonitor.R;
import app.format.WalletCoin;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import kotlin.collections.CollectionsKt;

public final class PoolPromotionViewHolder extends RecyclerView.ViewHolder implements ScrollableItem {

    /**
     * Set only by bind when more than one item is shown. detach stops and unregisters it but
     * leaves the reference in place.
     */
    private AutoScrollController pageChangeCallback;

    public PoolPromotionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Promoted entries come first, then new pools. For example, two ids and three coins give [V,
     * V, N, N, N], and the indicator and page offsets below count this combined list.
     */
    private List<ListItem> buildItems(List<? extends WalletCoin> newPools, List<String> promotedPools) {
        List<ListItem> newCoinItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newPools, 10));
        for (WalletCoin newPool : newPools) {
            newCoinItems.add(new NewPoolItem(newPool));
        }
        List<ListItem> valreVoItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(promotedPools, 10));
        for (String valreVoId : promotedPools) {
            valreVoItems.add(new ValreVoItem(valreVoId));
        }
        return CollectionsKt.plus(valreVoItems, newCoinItems);
    }

    public void bind(List<? extends WalletCoin> newPools,
                     List<String> promotedPools,
                     FragmentActivity activity,
                     int currentPosition,
                     boolean scroll,
                     PoolPagerAdapter.PagerListener onValreVoClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPools, "newPools");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promotedPools, "promotedPools");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onValreVoClickListener, "onValreVoClickListener");

        List<ListItem> newItems = buildItems(newPools, promotedPools);

        ViewPager2 promotionViewPager = itemView.findViewById(R.id.promotionViewPager);
        // The previous controller must be stopped and unregistered before the adapter changes,
        // otherwise it would keep paging the pager with the old item count.
        detach();
        if (promotionViewPager != null) {
            promotionViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            PoolPagerAdapter adapter = new PoolPagerAdapter(activity, newItems, onValreVoClickListener);
            promotionViewPager.setAdapter(adapter);
        }
        ((CircleIndicator3) itemView.findViewById(R.id.indicator)).createIndicators(newItems.size(), currentPosition);
        // With a single item, swiping is disabled and no controller, offset or auto-scroll is set
        // up.
        if (newItems.size() == 1) {
            promotionViewPager.setUserInputEnabled(false);
        } else {
            promotionViewPager.setUserInputEnabled(true);
            ViewPager2 pager = promotionViewPager;
            CircleIndicator3 indicator = itemView.findViewById(R.id.indicator);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(indicator, "itemView.indicator");
            AutoScrollController pageChangeCallback = new AutoScrollController(pager, indicator, newItems.size());
            promotionViewPager.registerOnPageChangeCallback(pageChangeCallback);
            this.pageChangeCallback = pageChangeCallback;
            // Start near the middle of the virtual page range, aligned to the first item
            int lastIndex = (int) ((double) Integer.MAX_VALUE / (double) newItems.size() / (double) 2) * newItems.size();
            promotionViewPager.setCurrentItem(currentPosition + lastIndex, false);
            // Auto-scroll starts only when the caller asks for it, while the pager and indicator
            // are already wired either way.
            if (scroll) {
                AutoScrollController controller = this.pageChangeCallback;
                if (controller != null) {
                    controller.start();
                }
            }
        }
    }

    @Override
    public void detach() {
        AutoScrollController controller = pageChangeCallback;
        if (controller != null) {
            controller.stop();
            ViewPager2 pager = itemView.findViewById(R.id.promotionViewPager);
            pager.unregisterOnPageChangeCallback(controller);
        }
    }

    @Override
    public boolean isScrolling() {
        AutoScrollController controller = pageChangeCallback;
        return controller == null ? false : controller.isRunning();
    }

    @Override
    public int getIndicatorPosition() {
        ViewPager2 pager = itemView.findViewById(R.id.promotionViewPager);
        int currentPage = pager == null ? 0 : pager.getCurrentItem();
        AutoScrollController controller = pageChangeCallback;
        return controller == null ? 0 : controller.toIndicatorPosition(currentPage);
    }

    /**
     * Common type for carousel entries. bind only ever creates NewPoolItem and ValreVoItem
     * instances.
     */
    public static class ListItem {
    }

    /**
     * Wraps one new pool coin. Equality and hash are both taken from the wrapped coin.
     */
    public static final class NewPoolItem extends ListItem {
        private final WalletCoin newPool;

        public NewPoolItem(WalletCoin newPool) {
            this.newPool = newPool;
        }

        public final WalletCoin getNewPool() {
            return this.newPool;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof NewPoolItem)) {
                return false;
            } else {
                NewPoolItem other = (NewPoolItem) object;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newPool, other.newPool)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.newPool.hashCode();
        }

        public String toString() {
            return "ScrollableAnonymousNewItem(newPool=" + this.newPool + ')';
        }
    }

    /**
     * Wraps one promoted id string. Two items are equal when their ids are equal.
     */
    public static final class ValreVoItem extends ListItem {
        private final String valreVoId;

        public ValreVoItem(String valreVoId) {
            this.valreVoId = valreVoId;
        }

        public final String getValreVoId() {
            return this.valreVoId;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof ValreVoItem)) {
                return false;
            } else {
                ValreVoItem other = (ValreVoItem) object;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valreVoId, other.valreVoId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return this.valreVoId.hashCode();
        }

        public String toString() {
            return "ScrollableAnonymousPromotedItem(valreVoId=" + this.valreVoId + ')';
        }
    }
}
