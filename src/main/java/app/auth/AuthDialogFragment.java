/*
 * Shows a dialog that collects an API key and secret for one wallet and hands the result to the
 * AuthCallback taken from the attached context. onCreateDialog inflates the layout and reads
 * walletId, poolProviderId and walletName from the arguments that Factory.newInstance stores. It
 * titles the dialog with the pool name found through CoinRegistry and prefills both fields from
 * any Auth already stored for the wallet. The two scan buttons start QRScanActivity with request
 * codes 2 and 3, and onActivityResult writes the scanned text into the matching field. Confirm
 * turns the fields into an AuthDb passed to onAuthLoaded, while cancel reports an AuthCancelAction
 * through onError; onAttach must have set the listener for either to reach the caller.
 */
package app.auth;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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

import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.state.AuthCallback;
import app.state.AuthCancelAction;
import app.state.AuthRepository;
import app.dialog.AuthDialogBuilder;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.ui.home.settings.QRScanActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.UUID;

/**
 * InflateParams is suppressed because onCreateDialog inflates the layout with a null parent before
 * handing the view to AuthDialogBuilder.
 */
@SuppressLint(value = {"InflateParams"})
public final class AuthDialogFragment extends DialogFragment {
    // Static entry point for creating the fragment; newInstance fills the three argument keys that
    // onCreateDialog later reads.
    public static final Factory factory = new Factory(null);
    // Set from the attached context in onAttach. The click handlers test this field for null
    // directly, because getAuthListener throws when it is unset.
    public AuthCallback authListener;
    // Holds the layout inflated in onCreateDialog. onActivityResult returns early while it is
    // null, and getDialogView throws if it is read before it is set.
    public View dialogView;
    // Resolved through Koin on the first getValue call, under a lock. The repository is looked up
    // only when onCreateDialog first asks for a stored Auth.
    private final Lazy<AuthRepository> authRepositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AuthRepositoryProvider(this, null, null));

    public static final class Factory {
        private Factory() {
        }

        /**
         * Delegates to the private constructor; the static field passes null for the marker.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects a null argument, then stores the three strings under the keys onCreateDialog
         * reads back. walletId is used both to look up stored credentials and as the wallet
         * reference in the AuthDb built on confirm.
         */
        public final AuthDialogFragment newInstance(String walletName, String poolProviderId, String walletId) {
            Intrinsics.checkNotNullParameter(walletName, "walletName");
            Intrinsics.checkNotNullParameter(poolProviderId, "poolProviderId");
            Intrinsics.checkNotNullParameter(walletId, "walletId");
            AuthDialogFragment fragment = new AuthDialogFragment();
            Bundle args = new Bundle();
            args.putString("walletId", walletId);
            args.putString("poolProviderId", poolProviderId);
            args.putString("walletName", walletName);
            fragment.setArguments(args);
            return fragment;
        }
    }

    // Forces the lazy Koin lookup on first use and returns the same instance on every later call.
    private final AuthRepository getAuthRepository() {
        return (AuthRepository) this.authRepositoryLazy.getValue();
    }

    // Validates the two fields and builds the AuthDb. When either field is blank, the dialog stays
    // open and a toast asks for a valid key. Otherwise the dialog closes and, if a listener is
    // attached, it receives a new record carrying the current time, a random id and the wallet
    // details captured when the dialog was built.
    private static final void onConfirmClick(AuthDialogFragment this$0, AlertDialog $dialog, String $walletId, String $poolProviderId, String $walletName, Context $context, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter($walletId, "$walletId");
        Intrinsics.checkNotNullParameter($poolProviderId, "$poolProviderId");
        Intrinsics.checkNotNullParameter($walletName, "$walletName");
        Intrinsics.checkNotNullParameter($context, "$context");
        // isBlank treats whitespace-only text as empty, so a key of three spaces also triggers the
        // toast.
        if (StringsKt.isBlank(String.valueOf(((TextInputEditText) this$0.getDialogView().findViewById(R.id.apiKeyInput)).getText())) || StringsKt.isBlank(String.valueOf(((TextInputEditText) this$0.getDialogView().findViewById(R.id.apiSecretInput)).getText()))) {
            ThreadUtil.runOnMainThread(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Toast.makeText($context, this$0.getString(R.string.write_valid_api_key), Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
            });
            // Returning without dismissing keeps the dialog open so the user can correct the
            // fields.
            return;
        }
        // Dismissal comes before the listener check, so the dialog closes even when no listener is
        // attached and the input is then discarded.
        $dialog.dismiss();
        if (this$0.authListener != null) {
            // Stored as "apiKey:secret"
            String authTokenV2 = ((TextInputEditText) this$0.getDialogView().findViewById(R.id.apiKeyInput)).getText() + ":" + ((TextInputEditText) this$0.getDialogView().findViewById(R.id.apiSecretInput)).getText();
            // The id is a fresh random UUID, so confirming twice for one wallet produces two
            // records with different ids. The first field is the time in epoch milliseconds.
            AuthDb auth = new AuthDb(System.currentTimeMillis(), UUID.randomUUID().toString(), $walletId, $poolProviderId, $walletName, "", authTokenV2, true);
            this$0.getAuthListener().onAuthLoaded(auth);
        }
    }

    // onActivityResult matches request code 2 and routes the scanned text into the API key field.
    private static final void onScanApiKeyClick(AuthDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        QRScanActivity.Companion.startForResult(this$0, 2);
    }

    // onActivityResult matches request code 3 and routes the scanned text into the API secret
    // field.
    private static final void onScanApiSecretClick(AuthDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        QRScanActivity.Companion.startForResult(this$0, 3);
    }

    // Like confirm, this dismisses first and only then checks for a listener. Cancellation is
    // reported through onError, which separates it from a loaded auth.
    private static final void onCancelClick(AlertDialog $dialog, AuthDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        $dialog.dismiss();
        if (this$0.authListener != null) {
            this$0.getAuthListener().onError(new AuthCancelAction());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String walletName;
        Context context = getContext();
        // Without a context nothing can be inflated, so the plain dialog from the superclass is
        // returned with no fields or listeners.
        if (context == null) {
            Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
            Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
            return onCreateDialog;
        }
        Pool pool = null;
        // Inflating with a null parent returns the layout's own root view, which AuthDialogBuilder
        // then uses as the dialog's content.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_binance_pool_authorization_dialog, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.layout.dialog_binance_pool_authorization_dialog, null)");
        setDialogView(inflate);
        AlertDialog dialog = AuthDialogBuilder.Companion.create(context, getDialogView());
        Bundle arguments = getArguments();
        // A missing name or provider id falls back to "Unknown", but a missing walletId falls back
        // to an empty string. That empty id is still used for the repository lookup and for any
        // AuthDb built on confirm.
        if (arguments == null || (walletName = arguments.getString("walletName")) == null) {
            walletName = "Unknown";
        }
        Bundle arguments2 = getArguments();
        String walletId = "";
        if (arguments2 != null) {
            String string = arguments2.getString("walletId");
            if (string != null) {
                walletId = string;
            }
        }
        Bundle arguments3 = getArguments();
        String poolProviderId;
        if (arguments3 == null || (poolProviderId = arguments3.getString("poolProviderId")) == null) {
            poolProviderId = "Unknown";
        }
        // When findById returns null, pool stays null and the title falls back to the name
        // "Unknown".
        WalletCoin coin = CoinRegistry.INSTANCE.findById(poolProviderId);
        TextView titleView = (TextView) getDialogView().findViewById(R.id.titleText);
        String titleFormat = getString(R.string.sign_in_to_s);
        Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.sign_in_to_s)");
        if (coin != null) {
            pool = coin.getPool();
        }
        String poolName = "Unknown";
        if (pool != null) {
            String name = pool.getName();
            if (name != null) {
                poolName = name;
            }
        }
        // For a pool whose name is P, the sign_in_to_s format receives P as its only argument, and
        // the result becomes the title text.
        String format = String.format(titleFormat, Arrays.copyOf(new Object[]{poolName}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        titleView.setText(format);
        // When an Auth is already stored for this wallet, parseCredentials splits it into a key
        // (first) and a secret (second) that prefill the two fields.
        Auth it = getAuthRepository().getAuth(walletId);
        if (it != null) {
            BinancePoolProvider.Companion companion = BinancePoolProvider.companion;
            Pair<String, String> keyPair = companion.parseCredentials(it);
            ((TextInputEditText) getDialogView().findViewById(R.id.apiKeyInput)).setText(keyPair.getFirst());
            ((TextInputEditText) getDialogView().findViewById(R.id.apiSecretInput)).setText(keyPair.getSecond());
        }
        // Effectively final copies for the click listeners
        AuthDialogFragment fragment = this;
        // These copies are captured by the listener lambdas below, so every click uses the values
        // read from the arguments here.
        String clickWalletId = walletId;
        String clickPoolProviderId = poolProviderId;
        String clickWalletName = walletName;
        ((TextView) getDialogView().findViewById(R.id.confirmButton)).setOnClickListener(view -> onConfirmClick(fragment, dialog, clickWalletId, clickPoolProviderId, clickWalletName, context, view));
        ((ImageView) getDialogView().findViewById(R.id.scanApiKeyButton)).setOnClickListener(view -> onScanApiKeyClick(fragment, view));
        ((ImageView) getDialogView().findViewById(R.id.scanApiSecretButton)).setOnClickListener(view -> onScanApiSecretClick(fragment, view));
        ((TextView) getDialogView().findViewById(R.id.cancelButton)).setOnClickListener(view -> onCancelClick(dialog, fragment, view));
        // The dialog is shown before it is returned, so it is visible as soon as this method ends.
        dialog.show();
        return dialog;
    }

    // Throws UninitializedPropertyAccessException while onAttach has not yet set the listener.
    public final AuthCallback getAuthListener() {
        AuthCallback authCallback = this.authListener;
        if (authCallback != null) {
            return authCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authListener");
        throw null;
    }

    // Throws UninitializedPropertyAccessException until onCreateDialog has inflated and stored the
    // layout.
    public final View getDialogView() {
        View view = this.dialogView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogView");
        throw null;
    }

    public final void setAuthListener(AuthCallback authCallback) {
        Intrinsics.checkNotNullParameter(authCallback, "<set-?>");
        this.authListener = authCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AuthDialogFragment", "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode + " ");
        Bundle extras = null;
        String intentResult = "";
        if (resultCode == -1 && requestCode == 2) {
            // Without an inflated layout there is no field to fill, so the scan result is dropped.
            if (this.dialogView == null) {
                return;
            }
            if (data != null) {
                extras = data.getExtras();
            }
            if (extras != null) {
                String text = extras.getString("text", "");
                if (text != null) {
                    intentResult = text;
                }
            }
            ((TextInputEditText) getDialogView().findViewById(R.id.apiKeyInput)).setText(intentResult);
        } else if (resultCode != -1 || requestCode != 3) {
            // Reached for any result code other than OK, or for an OK result whose request code is
            // neither 2 nor 3.
            super.onActivityResult(requestCode, resultCode, data);
        } else if (this.dialogView == null) {
            return;
        } else {
            // Same extraction as the key branch: Intent, then extras, then "text", with an empty
            // string at each missing step.
            if (data != null) {
                extras = data.getExtras();
            }
            if (extras != null) {
                String text = extras.getString("text", "");
                if (text != null) {
                    intentResult = text;
                }
            }
            ((TextInputEditText) getDialogView().findViewById(R.id.apiSecretInput)).setText(intentResult);
        }
    }

    // Rejects null; once set, the view stays in place for the fragment's later field access.
    public final void setDialogView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dialogView = view;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        setAuthListener((AuthCallback) context);
    }
}
