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

public final class SubscriptionSuccessfulDialog extends BaseDialog {

  /**
   * The clicked view is ignored; any press on the close button only runs H2.
   */
  private static void closeClicked(SubscriptionSuccessfulDialog dialog, View view) {
    dialog.H2();
  }

  @Override
  @SuppressLint("InflateParams")
  public void j1(Bundle savedInstanceState) {
    super.j1(savedInstanceState);
    // Inflated with a null parent and attachToRoot false, so the view is handed to W2 and not
    // attached here.
    View view = LayoutInflater.from(k0()).inflate(R.layout.dialog_subscription_successful, null, false);
    W2(view);
  }

  @Override public void I1(View view, Bundle savedInstanceState) {
    super.I1(view, savedInstanceState);
    TextView closeButton = view.findViewById(ViewIds.closeButton);
    closeButton.setOnClickListener(v -> closeClicked(this, v));
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Unlike SubscriptionDialog, this sets no arguments bundle before R2.
     */
    public final SubscriptionSuccessfulDialog create(FragmentManager fragmentManager) {
      SubscriptionSuccessfulDialog dialog = new SubscriptionSuccessfulDialog();
      dialog.R2(fragmentManager, "SubscriptionSuccessfulDialog");
      return dialog;
    }
  }

  public static final Factory Companion = new Factory();
}
