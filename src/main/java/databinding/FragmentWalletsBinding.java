package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrotor.miningpoolmonitor.R;

/**
 * View binding of fragment_wallets: the wallet list and its bottom panel.
 */
public final class FragmentWalletsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView walletsList;
    public final WalletsContentBinding walletsFragmentContent;

    private FragmentWalletsBinding(FrameLayout rootView, RecyclerView walletsList,
            WalletsContentBinding walletsFragmentContent) {
        this.rootView = rootView;
        this.walletsList = walletsList;
        this.walletsFragmentContent = walletsFragmentContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWalletsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallets, parent, attachToParent);
        return new FragmentWalletsBinding((FrameLayout) root, root.findViewById(R.id.walletsList),
                WalletsContentBinding.bind(root.findViewById(R.id.walletsFragmentContent)));
    }
}
