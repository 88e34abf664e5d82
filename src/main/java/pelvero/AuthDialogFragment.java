/*
 * Shows a sign-in dialog that collects an API key and secret for one wallet and passes the result
 * to the hosting context. Factory puts the pool provider id, wallet name and wallet id into the
 * arguments. onCreateDialog inflates the layout, titles it with the pool name looked up from the
 * provider id, fills the fields from any stored auth fetched through the lazily resolved
 * repository, and wires the buttons. The scan buttons launch the QR scanner with request codes 2
 * and 3, and onActivityResult writes each result back into the matching field. Save and cancel
 * report to the listener only after onAttach has set it from the context.
 */
package pelvero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.AuthDialogBuilder;
import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.state.AuthCallback;
import app.state.AuthCancelAction;
import app.state.AuthRepository;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.ui.home.settings.QRScanActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressLint("InflateParams")
public final class AuthDialogFragment extends DialogFragment {

   /**
    * Single shared Factory instance, used to build fragments whose arguments onCreateDialog later
    * reads back.
    */
   public static final Factory Companion = new Factory(null);
   /**
    * The repository is resolved on the first getViewModel call and reused afterwards; SYNCHRONIZED
    * makes concurrent first calls share one instance, and this fragment is the component whose
    * Koin container is queried.
    */
   private final Lazy viewModelLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new pelvero.AuthViewModelLazy(this, null, null));
   /**
    * Null until onAttach sets it from the host context, so the click handlers test this field
    * directly instead of calling getAuthListener, which would throw.
    */
   public AuthCallback authListener;
   /**
    * Null until onCreateDialog inflates the layout; onActivityResult tests this field so that a
    * scan result arriving with no view is dropped.
    */
   public View dialogView;

   /**
    * Dismisses first, then reports cancellation as an error carrying AuthCancelAction; with no
    * listener attached the dialog simply closes.
    */
   private static final void onCancelClicked(AlertDialog dialog, pelvero.AuthDialogFragment this$0, View e) {
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      dialog.dismiss();
      if (this$0.authListener != null) {
         this$0.getAuthListener().onError(new AuthCancelAction());
      }

   }

   /**
    * The first call triggers the Koin lookup held by the lazy delegate; later calls return the
    * same repository instance.
    */
   private final AuthRepository getViewModel() {
      return (AuthRepository)this.viewModelLazy$delegate.getValue();
   }

   /**
    * Runs on the save click: if either field is empty or whitespace-only, it shows a long toast
    * and leaves the dialog open; otherwise it closes the dialog and emits a new auth record.
    */
   private static final void onSaveClicked(pelvero.AuthDialogFragment this$0, AlertDialog $dialog, final String $walletId, final Context $context, View e) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($dialog, "$dialog");
      Intrinsics.checkNotNullParameter($walletId, "$walletId");
      Intrinsics.checkNotNullParameter($context, "$context");
      if (StringsKt.isBlank(String.valueOf(((TextInputEditText)this$0.getDialogView().findViewById(R.id.apiKeyInput)).getText())) || StringsKt.isBlank(String.valueOf(((TextInputEditText)this$0.getDialogView().findViewById(R.id.apiSecretInput)).getText()))) {
         ThreadUtil.runOnMainThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
               Toast.makeText($context, this$0.getString(R.string.write_valid_api_key), 1).show();
               return Unit.INSTANCE;
            }
         });
      } else {
         // The dialog is dismissed even when no listener is set, in which case the entered values
         // are discarded.
         $dialog.dismiss();
         if (this$0.authListener != null) {
            CharSequence apiKey = ((TextInputEditText)this$0.getDialogView().findViewById(R.id.apiKeyInput)).getText();
            CharSequence apiSecret = ((TextInputEditText)this$0.getDialogView().findViewById(R.id.apiSecretInput)).getText();
            // Key and secret are stored together as "key:secret".
            String password = apiKey + ":" + apiSecret;
            // The record gets the current time in milliseconds, a random UUID string, the wallet
            // id, three empty strings, the combined credential and true; for example, key "abc"
            // and secret "xyz" give "abc:xyz".
            this$0.getAuthListener().onAuthLoaded(new AuthDb(System.currentTimeMillis(), UUID.randomUUID().toString(), $walletId, "", "", "", password, true));
         }
      }

   }

   /**
    * Request code 2 routes the scanned text into apiKeyInput in onActivityResult.
    */
   private static final void onScanKeyClicked(pelvero.AuthDialogFragment this$0, View e) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      QRScanActivity.Companion.startForResult(this$0, 2);
   }

   /**
    * Request code 3 routes the scanned text into apiSecretInput in onActivityResult.
    */
   private static final void onScanSecretClicked(pelvero.AuthDialogFragment this$0, View e) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      QRScanActivity.Companion.startForResult(this$0, 3);
   }

   /**
    * Without a context it falls back to the default dialog, so none of the fields or buttons are
    * set up.
    */
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.getContext();
      if (context == null) {
         Dialog superDialog = super.onCreateDialog(savedInstanceState);
         Intrinsics.checkNotNullExpressionValue(superDialog, "super.onCreateDialog(savedInstanceState)");
         return superDialog;
      } else {
         View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_pelvero_pool_authorization, null);
         Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.layout.dialog_new_pelvero_pool_authorization, null)");
         this.setDialogView(view);
         // AuthDialogBuilder wraps the inflated view, and the button handlers below capture the
         // resulting dialog so they can dismiss it.
         AlertDialog dialog = AuthDialogBuilder.Companion.create(context, this.getDialogView());
         Bundle args = this.getArguments();
         if (args != null) {
            args.getString("walletName");
         }

         // Stays empty when the arguments or the key are missing; the same value is used to look
         // up stored auth and to tag the saved record.
         String walletId = "";
         args = this.getArguments();
         if (args != null) {
            String value = args.getString("walletId");
            if (value != null) {
               walletId = value;
            }
         }

         args = this.getArguments();
         String poolProviderId = "Unknown";
         if (args != null) {
            String value = args.getString("poolProviderId");
            if (value != null) {
               poolProviderId = value;
            }
         }

         // When the provider id is not registered, wallet is null, so pool stays null and the
         // title is formatted with "Unknown".
         WalletCoin wallet = CoinRegistry.INSTANCE.findById(poolProviderId);
         TextView titleView = (TextView)this.getDialogView().findViewById(R.id.titleText);
         String format = this.getString(R.string.sign_in_to_s);
         Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.sign_in_to_s)");
         Object[] formatArgs = new Object[1];
         Pool pool = null;
         if (wallet != null) {
            pool = wallet.getPool();
         }

         String poolName = "Unknown";
         if (pool != null) {
            String name = pool.getName();
            if (name != null) {
               poolName = name;
            }
         }

         formatArgs[0] = poolName;
         // The sign-in format string takes one argument, the pool name, copied here into a
         // one-element varargs array.
         String title = String.format(format, Arrays.copyOf(formatArgs, 1));
         Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(this, *args)");
         titleView.setText(title);
         // Stored credentials for this wallet fill both fields, split by parseCredentials into the
         // key (first) and the secret (second).
         Auth oldAuth = this.getViewModel().getAuth(walletId);
         if (oldAuth != null) {
            Pair<String, String> credentials = PelveroNewProvider.Companion.parseCredentials(oldAuth);
            ((TextInputEditText)this.getDialogView().findViewById(R.id.apiKeyInput)).setText(credentials.getFirst());
            ((TextInputEditText)this.getDialogView().findViewById(R.id.apiSecretInput)).setText(credentials.getSecond());
         }

         // walletId is reassigned above, so the lambdas need this effectively final copy to
         // capture it.
         String finalWalletId = walletId;
         ((TextView)this.getDialogView().findViewById(R.id.saveButton)).setOnClickListener(v -> onSaveClicked(this, dialog, finalWalletId, context, v));
         ((ImageView)this.getDialogView().findViewById(R.id.scanApiKeyButton)).setOnClickListener(v -> onScanKeyClicked(this, v));
         ((ImageView)this.getDialogView().findViewById(R.id.scanApiSecretButton)).setOnClickListener(v -> onScanSecretClicked(this, v));
         ((TextView)this.getDialogView().findViewById(R.id.cancelButton)).setOnClickListener(v -> onCancelClicked(dialog, this, v));
         dialog.show();
         return dialog;
      }
   }

   /**
    * Throws UninitializedPropertyAccessException when no listener has been set; the null return
    * after it is never reached.
    */
   public final AuthCallback getAuthListener() {
      AuthCallback listener = this.authListener;
      if (listener != null) {
         return listener;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("authListener");
         return null;
      }
   }

   /**
    * Throws UninitializedPropertyAccessException before onCreateDialog has set the view; the null
    * return is never reached.
    */
   public final View getDialogView() {
      View view = this.dialogView;
      if (view != null) {
         return view;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dialogView");
         return null;
      }
   }

   // Request code 2 fills the API key field, 3 the API secret field.
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      Log.d("AuthDialogFragment", "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode + " ");
      // -1 is Activity.RESULT_OK; results that were cancelled or carry other request codes go to
      // super.
      if (resultCode == -1 && requestCode == 2) {
         if (this.dialogView == null) {
            return;
         }

         Bundle extras;
         if (data != null) {
            extras = data.getExtras();
         } else {
            extras = null;
         }

         // A missing intent, missing extras or missing "text" entry all yield an empty string,
         // which clears the field.
         String text = "";
         if (extras != null) {
            String value = extras.getString("text", "");
            if (value != null) {
               text = value;
            }
         }

         ((TextInputEditText)this.getDialogView().findViewById(R.id.apiKeyInput)).setText(text);
      } else if (resultCode == -1 && requestCode == 3) {
         if (this.dialogView == null) {
            return;
         }

         Bundle extras;
         if (data != null) {
            extras = data.getExtras();
         } else {
            extras = null;
         }

         String text = "";
         if (extras != null) {
            String value = extras.getString("text", "");
            if (value != null) {
               text = value;
            }
         }

         ((TextInputEditText)this.getDialogView().findViewById(R.id.apiSecretInput)).setText(text);
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // The host context must implement AuthCallback, or this cast throws ClassCastException
      // during attach.
      this.setAuthListener((AuthCallback)context);
   }

   public final void setAuthListener(AuthCallback authListener) {
      Intrinsics.checkNotNullParameter(authListener, "<set-?>");
      this.authListener = authListener;
   }

   public final void setDialogView(View dialogView) {
      Intrinsics.checkNotNullParameter(dialogView, "<set-?>");
      this.dialogView = dialogView;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The marker argument is ignored; this constructor only delegates to the private one so the
       * outer class can create Companion.
       */
      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * All three values must be non-null; they are stored under the same keys that onCreateDialog
       * reads, and walletName is written there too.
       */
      public final pelvero.AuthDialogFragment newInstance(String walletName, String poolProviderId, String walletId) {
         Intrinsics.checkNotNullParameter(walletName, "walletName");
         Intrinsics.checkNotNullParameter(poolProviderId, "poolProviderId");
         Intrinsics.checkNotNullParameter(walletId, "walletId");
         pelvero.AuthDialogFragment dialog = new pelvero.AuthDialogFragment();
         Bundle args = new Bundle();
         args.putString("poolProviderId", poolProviderId);
         args.putString("walletName", walletName);
         args.putString("walletId", walletId);
         dialog.setArguments(args);
         return dialog;
      }
   }
}
