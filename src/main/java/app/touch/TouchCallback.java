package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// item touch callback implementation
public final class TouchCallback extends ItemTouchHelper.Callback {
    private final TouchAdapter adapter;
    private boolean swipeEnabled;

    public TouchCallback(TouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position can be RecyclerView.NO_POSITION (-1) while a layout is pending, and it is
        // passed to the adapter unchecked.
        adapter.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * The drag flags 15 are UP|DOWN|LEFT|RIGHT (1|2|4|8). Because the swipe flags are 0, nothing
     * is swiped; setSwipeEnabled turns the long-press drag on and off.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag in all four directions, no swipe directions
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts a drag only while enabled (the wallet list's move mode).
        return this.swipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }
}
