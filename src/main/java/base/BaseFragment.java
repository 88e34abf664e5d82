package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view comes from a view binding; the binding is null while there is no view.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    private VB binding;

    @NonNull
    public abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);

    @Nullable
    public final VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
