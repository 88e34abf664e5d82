/*
 * Gives each RecyclerView item the same left and right offset, in pixels, with no top or bottom
 * offset.
 */
package app.wallet.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever the superclass call wrote.
        outRect.set(spacing, 0, spacing, 0);
    }
}
