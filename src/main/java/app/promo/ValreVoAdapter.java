/*
 * Supplies a ViewPager2 with an effectively endless run of pages, one fragment per promoted pool
 * id. The reported item count is Integer.MAX_VALUE, and createFragment maps each position back
 * onto the promotions list, so the ids repeat in order. Every created fragment gets the same click
 * listener that was passed in at construction.
 */
package app.promo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.valrevo.ValreVoFragment;

import com.selrotor.miningpoolmonitor.data.entity.ValreVo;

import java.util.List;

/**
 * Pager adapter that shows one ValreVoFragment per promoted pool id, looping over the list.
 */
public final class ValreVoAdapter extends FragmentStateAdapter implements org.koin.core.component.KoinComponent {
    private List<String> promotions;

    private final ValreVoClickListener valreVoClickListener;

    public ValreVoAdapter(FragmentActivity fragmentActivity, List<String> promotions, ValreVoClickListener valreVoClickListener) {
        super(fragmentActivity);
        this.promotions = promotions;
        this.valreVoClickListener = valreVoClickListener;
    }

    @Override
    public Fragment createFragment(int position) {
        // positions wrap around the list, so the pager can scroll without end
        final int currentPosition = position % (promotions.size());
        String poolId = promotions.get(currentPosition);
        ValreVoFragment fragment = ValreVoFragment.Companion.newInstance(poolId);

        fragment.setValreVoClickListener(valreVoClickListener);

        return fragment;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public interface ValreVoClickListener {
        void onPoolClick(ValreVo row);
    }
}
