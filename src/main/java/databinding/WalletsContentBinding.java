package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of wallets_content, the wallet list's bottom panel; app.home.BottomNavPanel binds
 * the panel's own views.
 */
public final class WalletsContentBinding implements ViewBinding {
    private final FrameLayout rootView;

    private WalletsContentBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WalletsContentBinding bind(View root) {
        return new WalletsContentBinding((FrameLayout) root);
    }
}
