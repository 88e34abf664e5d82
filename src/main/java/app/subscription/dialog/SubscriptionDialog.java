package app.subscription.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selrotor.miningpoolmonitor.R;

import base.BaseDialog;
import app.di.ViewIds;

public final class SubscriptionDialog extends BaseDialog {

  public static final Factory Companion = new Factory();

  @Override
  public void I1(View view, Bundle savedInstanceState) {
    super.I1(view, savedInstanceState);
    // the hosting screen receives the button callbacks when it implements the listener
    androidx.fragment.app.e_2 host = d0();
    // Resolved once per view. A host that does not implement PromptListener leaves both buttons
    // with no callback, so cancel then does nothing at all.
    PromptListener listener = host instanceof PromptListener ? (PromptListener) host : null;
    ((TextView) view.findViewById(ViewIds.cancelButton)).setOnClickListener(v -> {
      if (listener != null) {
        listener.onCancel();
      }
    });
    ((TextView) view.findViewById(ViewIds.subscribeButton)).setOnClickListener(v -> {
      // H2 always runs before onSubscribe, so the listener is called after it.
      H2();
      if (listener != null) {
        listener.onSubscribe();
      }
    });
    TextView priceText = (TextView) view.findViewById(ViewIds.priceText);
    Bundle arguments = i0();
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
  public void j1(Bundle savedInstanceState) {
    super.j1(savedInstanceState);
    W2(LayoutInflater.from(k0()).inflate(R.layout.dialog_subscription_prompt, null, false));
  }

  public static final class Factory {

    private Factory() {
    }

    public final SubscriptionDialog create(FragmentManager fragmentManager, String price) {
      SubscriptionDialog dialog = new SubscriptionDialog();
      Bundle arguments = new Bundle();
      // This key must match the "price" key read back in I1.
      arguments.putString("price", price);
      dialog.r2(arguments);
      // Shown straight away, so callers receive a dialog that is already passed to R2.
      dialog.R2(fragmentManager, "SubscriptionDialogDialog");
      return dialog;
    }
  }
}
