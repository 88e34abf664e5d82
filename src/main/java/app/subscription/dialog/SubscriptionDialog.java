package app.subscription.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selrotor.miningpoolmonitor.R;

import base.BaseDialogFragment;

public final class SubscriptionDialog extends BaseDialogFragment {

  public static final Factory Companion = new Factory();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // the hosting screen (the fragment that showed it, else the activity) receives the button
    // callbacks when it implements the listener
    Object host = getParentFragment() != null ? getParentFragment() : getActivity();
    // Resolved once per view. A host that does not implement PromptListener leaves both buttons
    // with no callback, so cancel then does nothing at all.
    PromptListener listener = host instanceof PromptListener ? (PromptListener) host : null;
    ((TextView) view.findViewById(R.id.cancelButton)).setOnClickListener(v -> {
      if (listener != null) {
        listener.onCancel();
      }
    });
    ((TextView) view.findViewById(R.id.subscribeButton)).setOnClickListener(v -> {
      // dismiss always runs before onSubscribe, so the listener is called after it.
      dismiss();
      if (listener != null) {
        listener.onSubscribe();
      }
    });
    TextView priceText = (TextView) view.findViewById(R.id.priceText);
    Bundle arguments = getArguments();
    // A missing arguments bundle or a missing "price" entry shows empty text instead of passing
    // null to setText.
    String price = "";
    if (arguments != null) {
      String value = arguments.getString("price");
      if (value != null) {
        price = value;
      }
    }
    priceText.setText(price);
  }

  @Override
  @SuppressLint("InflateParams")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDialogView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_subscription_prompt, null, false));
  }

  public static final class Factory {

    private Factory() {
    }

    public final SubscriptionDialog create(FragmentManager fragmentManager, String price) {
      SubscriptionDialog dialog = new SubscriptionDialog();
      Bundle arguments = new Bundle();
      // This key must match the "price" key read back in onViewCreated.
      arguments.putString("price", price);
      dialog.setArguments(arguments);
      // Shown straight away, so callers receive a dialog that is already shown.
      dialog.show(fragmentManager, "SubscriptionDialogDialog");
      return dialog;
    }
  }
}
