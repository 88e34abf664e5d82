// Stand-in for the WP7ProgressBar library view (not served here): a plain view that shows while
// its progress runs and hides when it stops.
package ir.alirezabdn.wp7progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WP7ProgressBar extends View {
    public WP7ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgressBar() {
        setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        setVisibility(GONE);
    }
}
