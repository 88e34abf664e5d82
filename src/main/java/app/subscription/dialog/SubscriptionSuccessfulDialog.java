package app.subscription.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selrotor.miningpoolmonitor.R;

import base.BaseDialogFragment;

public final class SubscriptionSuccessfulDialog extends BaseDialogFragment {

  /**
   * The clicked view is ignored; any press on the close button only runs dismiss.
   */
  private static void closeClicked(SubscriptionSuccessfulDialog dialog, View view) {
    dialog.dismiss();
  }

  @Override
  @SuppressLint("InflateParams")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated with a null parent and attachToRoot false, so the view is handed to setDialogView
    // and not attached here.
    View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_subscription_successful, null, false);
    setDialogView(view);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView closeButton = view.findViewById(R.id.closeButton);
    closeButton.setOnClickListener(v -> closeClicked(this, v));
  }

  public static final class Factory {

    private Factory() {
    }

    /**
     * Unlike SubscriptionDialog, this sets no arguments bundle before show.
     */
    public final SubscriptionSuccessfulDialog create(FragmentManager fragmentManager) {
      SubscriptionSuccessfulDialog dialog = new SubscriptionSuccessfulDialog();
      dialog.show(fragmentManager, "SubscriptionSuccessfulDialog");
      return dialog;
    }
  }

  public static final Factory Companion = new Factory();
}
