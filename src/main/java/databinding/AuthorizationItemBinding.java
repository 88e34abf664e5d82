package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selrotor.miningpoolmonitor.R;

/**
 * View binding of authorization_item: one stored pool authorization in the settings list.
 */
public final class AuthorizationItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView authorizationName;
    public final TextView authorizationDetails;
    public final TextView statusLabel;
    public final ImageView removeButton;

    private AuthorizationItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.authorizationName = rootView.findViewById(R.id.authorizationName);
        this.authorizationDetails = rootView.findViewById(R.id.authorizationDetails);
        this.statusLabel = rootView.findViewById(R.id.statusLabel);
        this.removeButton = rootView.findViewById(R.id.removeButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AuthorizationItemBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.authorization_item, null, false);
        return new AuthorizationItemBinding((LinearLayout) root);
    }
}
