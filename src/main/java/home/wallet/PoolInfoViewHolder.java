/*
 * Binds a pool header row. The pool's name is always written, and the secondary header text is
 * always hidden. The pool container is made invisible when the item wraps an EmptyPoolProvider,
 * and visible otherwise.
 */
package home.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeListAdapter;
import com.selrotor.miningpoolmonitor.R;

import pool.provider.fallback.EmptyPoolProvider;

public final class PoolInfoViewHolder extends RecyclerView.ViewHolder {

    public PoolInfoViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(HomeListAdapter.PoolItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");

        View poolContainer = itemView.findViewById(R.id.poolContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(poolContainer, "itemView.poolContainer");
        // INVISIBLE rather than GONE keeps the container's space in the layout, so rows for empty
        // and real pools keep the same height.
        poolContainer.setVisibility(item.getPoolItem() instanceof EmptyPoolProvider ? View.INVISIBLE : View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.poolNameText)).setText(item.getPoolItem().getPool().getName());
        ((TextView) itemView.findViewById(R.id.headerSecondaryText)).setVisibility(View.GONE);
    }
}
