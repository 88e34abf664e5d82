/*
 * Turns RecyclerView scroll deltas into onHide and onShow calls, one call per change of direction.
 * Vertical movement in the direction that would toggle the controls builds up in scrolledDistance.
 * Once the sum passes 20 pixels, the matching callback fires, controlsVisible flips and the sum
 * resets to zero.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    private static final Companion Companion = new Companion(null);
    private static final int THRESHOLD = 20;
    private int scrolledDistance;

    private boolean controlsVisible = true;

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(final RecyclerView recyclerView,
                           final int i,
                           final int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "");
        super.onScrolled(recyclerView, i, i2);
        // The threshold is checked before this call's dy is added, so the toggle fires on the
        // callback after crossing: dy 15 and then 10 gives 25, and the third callback hides.
        if ((this.scrolledDistance > THRESHOLD) && this.controlsVisible) {
            onHide();
            this.controlsVisible = false;
            this.scrolledDistance = 0;
        } else if (this.scrolledDistance < (-THRESHOLD) && !this.controlsVisible) {
            onShow();
            this.controlsVisible = true;
            this.scrolledDistance = 0;
        }
        // Movement opposite to the pending toggle is ignored rather than subtracted.
        if ((this.controlsVisible && i2 > 0) || (!this.controlsVisible && i2 < 0)) {
            this.scrolledDistance += i2;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
