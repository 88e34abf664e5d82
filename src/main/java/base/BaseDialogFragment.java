package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog showing the view its subclass sets in onCreate; onViewCreated(View) binds that view.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private View dialogView;

    public final View getDialogView() {
        return dialogView;
    }

    public final void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return dialogView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(@NonNull View view) {
    }
}
