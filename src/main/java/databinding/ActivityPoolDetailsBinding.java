package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.selrotor.miningpoolmonitor.R;

/**
 * View binding of activity_pool_details: the pool screen's toolbar.
 */
public final class ActivityPoolDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private ActivityPoolDetailsBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPoolDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_pool_details, null, false);
        return new ActivityPoolDetailsBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
