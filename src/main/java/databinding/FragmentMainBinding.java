package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrotor.miningpoolmonitor.R;

/**
 * View binding of fragment_main: the bottom navigation and the host of the inner navigation graph.
 */
public final class FragmentMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final FragmentContainerView navHostFragment;

    private FragmentMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, attachToParent);
        return new FragmentMainBinding((ConstraintLayout) root, root.findViewById(R.id.bottomNavigation),
                root.findViewById(R.id.navHostFragment));
    }
}
