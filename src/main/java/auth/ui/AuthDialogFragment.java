/*
 * Shows a dialog that asks for a pool API token for one wallet and reports the result to the host
 * through AuthCallback. Factory.newInstance packs the wallet and pool fields into the arguments
 * Bundle. onCreateDialog reads them back with fallbacks, fills the layout, pre-fills any token the
 * AuthRepository already holds for the wallet id, and wires the confirm, scan and cancel buttons.
 * onAttach must run first, because it stores the host as the listener. The scan button starts
 * QRScanActivity, and onActivityResult copies the scanned text into the token field.
 */
package auth.ui;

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
import app.state.AuthCallback;
import app.state.AuthCancelAction;
import app.state.AuthRepository;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.ui.home.settings.QRScanActivity;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

@SuppressLint("InflateParams")
public final class AuthDialogFragment extends DialogFragment {

    /**
     * Stateless builder that callers use instead of setting arguments themselves, so the Bundle
     * keys always match the ones onCreateDialog reads.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Set from the host context in onAttach and null until then, which is why the click handlers
     * check it before calling getListener.
     */
    public AuthCallback authListener;
    /**
     * Holds the inflated layout, assigned in onCreateDialog and read later by the click handlers
     * and onActivityResult.
     */
    public View dialogView;
    /**
     * Resolved on the first getViewModel call, not at construction, so Koin is only queried once
     * the dialog actually needs a saved token.
     */
    private final Lazy viewModel$delegate;

    private final AuthRepository getViewModel() {
        return (AuthRepository) this.viewModel$delegate.getValue();
    }

    /**
     * Reads the token at click time. An empty token keeps the dialog open and only shows a toast,
     * so the user can retry. Otherwise the dialog closes and a new AuthDb goes to the listener,
     * stamped with the current time in milliseconds and a fresh random UUID string, and carrying
     * the ids and name captured in onCreateDialog, an empty string, the token and true.
     */
    private static final void onSubmitClicked(AuthDialogFragment authDialogFragment, AlertDialog alertDialog, String walletId, String poolProviderId, String walletName, View it) {
        String apiToken = String.valueOf(((TextInputEditText) authDialogFragment.getDialogView().findViewById(R.id.apiKeyInput)).getText());
        // Only zero-length text counts as empty, so a token made only of spaces is passed on to
        // the listener.
        if (apiToken.isEmpty()) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                Toast.makeText(authDialogFragment.getContext(), authDialogFragment.getString(R.string.write_valid_api_key), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            });
        } else {
            alertDialog.dismiss();
            // With no listener attached the dialog still closes, but the entered token is dropped.
            if (authDialogFragment.authListener != null) {
                AuthDb authDb = new AuthDb(System.currentTimeMillis(), UUID.randomUUID().toString(), walletId, poolProviderId, walletName, "", apiToken, true);
                authDialogFragment.getListener().onAuthLoaded(authDb);
            }
        }
    }

    private static final void onQrScanClicked(AuthDialogFragment authDialogFragment, View it) {
        // Starts the scanner with its default request code
        QRScanActivity.Companion.startForResult(authDialogFragment, 1);
    }

    /**
     * Cancellation is reported on the listener's error path as an AuthCancelAction; with no
     * listener the dialog simply closes.
     */
    private static final void onCancelClicked(AlertDialog alertDialog, AuthDialogFragment authDialogFragment, View it) {
        alertDialog.dismiss();
        if (authDialogFragment.authListener != null) {
            authDialogFragment.getListener().onError(new AuthCancelAction());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the layout cannot be inflated, so the base dialog is returned with no
        // token field and no buttons wired.
        if (getContext() == null) {
            Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
            return onCreateDialog;
        }
        // Inflated with a null parent because the AlertDialog supplies its own container, which is
        // the case the InflateParams suppression on the class covers.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_pool_authorization_layout, null);
        setDialogView(inflate);
        AlertDialog create = AuthDialogBuilder.Companion.create(requireContext(), getDialogView());
        Bundle arguments = getArguments();
        // Each argument is read separately and falls back when the Bundle or key is missing: the
        // names and provider id become "Unknown", while the hint, description and wallet id become
        // the empty string.
        String walletName = arguments == null ? null : arguments.getString("walletName");
        if (walletName == null) {
            walletName = "Unknown";
        }
        Bundle arguments2 = getArguments();
        String poolName  = arguments2 == null ? null : arguments2.getString("poolName");
        if (poolName == null) {
            poolName  = "Unknown";
        }
        ((TextView) getDialogView().findViewById(R.id.signInTitle)).setText(String.format(getString(R.string.sign_in_to_s), Arrays.copyOf(new Object[]{poolName}, 1)));
        TextInputLayout apiTokenInputLayout = (TextInputLayout) getDialogView().findViewById(R.id.apiKeyInputLayout);
        Bundle arguments3 = getArguments();
        String hint = arguments3 == null ? null : arguments3.getString("hint");
        if (hint == null) {
            hint = "";
        }
        apiTokenInputLayout.setHint(hint);
        TextView howToGetDescription = (TextView) getDialogView().findViewById(R.id.descriptionText);
        Bundle arguments4 = getArguments();
        String description = arguments4 == null ? null : arguments4.getString("description");
        if (description == null) {
            description = "";
        }
        howToGetDescription.setText(description);
        Bundle arguments5 = getArguments();
        // An empty wallet id is still passed to the repository lookup below and stored in the
        // AuthDb on submit.
        String walletId = arguments5 == null ? null : arguments5.getString("walletId");
        if (walletId == null) {
            walletId = "";
        }
        Bundle arguments7 = getArguments();
        String poolProviderId = arguments7 == null ? null : arguments7.getString("poolProviderId");
        if (poolProviderId == null) {
            poolProviderId = "Unknown";
        }

        CoinRegistry.INSTANCE.findById(poolProviderId);

        // A token saved earlier for this wallet is pre-filled, so the user can confirm it or edit
        // it.
        Auth auth = getViewModel().getAuth(walletId);
        if (auth != null) {
            ((TextInputEditText) getDialogView().findViewById(R.id.apiKeyInput)).setText(auth.getToken());
        }

        // Copied into effectively final locals because the click lambdas capture them, and the
        // originals were reassigned by the fallbacks above.
        AuthDialogFragment fragment = this;
        String finalWalletId = walletId;
        String finalPoolProviderId = poolProviderId;
        String finalWalletName = walletName;
        ((TextView) getDialogView().findViewById(R.id.confirmButton)).setOnClickListener(view -> onSubmitClicked(fragment, create, finalWalletId, finalPoolProviderId, finalWalletName, view));
        ((ImageView) getDialogView().findViewById(R.id.qrScanButton)).setOnClickListener(view -> onQrScanClicked(fragment, view));
        ((TextView) getDialogView().findViewById(R.id.cancelButton)).setOnClickListener(view -> onCancelClicked(create, fragment, view));
        create.show();
        return create;
    }

    /**
     * SYNCHRONIZED mode means that if several threads race on the first getViewModel call, the
     * repository is still resolved only once.
     */
    public AuthDialogFragment() {
        super();
        // Resolves the repository lazily from Koin's root scope
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                () -> ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope()
                        .get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null));
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onAttach has set the
     * listener.
     */
    public final AuthCallback getListener() {
        AuthCallback authCallback = this.authListener;
        if (authCallback != null) {
            return authCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authListener");
        throw null;
    }

    /**
     * Throws rather than returning null when called before onCreateDialog has inflated the layout.
     */
    public final View getDialogView() {
        View view = this.dialogView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogView");
        throw null;
    }

    public final void setListener(AuthCallback authCallback) {
        this.authListener = authCallback;
    }

    public final void setDialogView(View dialogView2) {
        this.dialogView = dialogView2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AuthDialogFragment", "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode + " ");
        // Only RESULT_OK (-1) for request code 1, the code the scan button uses, is handled here;
        // every other result goes to the base class.
        if (resultCode != -1 || requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Ignores a result that arrives before the layout exists, instead of throwing in
        // getDialogView.
        if (this.dialogView != null) {
            Bundle extras2;
            if (data == null) {
                extras2 = null;
            } else {
                extras2 = data.getExtras();
            }
            String string = null;
            if (extras2 != null) {
                // A missing Intent, extras Bundle or "text" key all clear the token field to an
                // empty string.
                string = extras2.getString("text", "");
            }
            if (string == null) {
                string = "";
            }
            ((TextInputEditText) getDialogView().findViewById(R.id.apiKeyInput)).setText(string);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context implements AuthCallback, so
        // any host that shows this dialog must implement it.
        setListener((AuthCallback) context);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The order of put calls does not matter, only the keys do; a null argument is stored as
         * null and later replaced by the fallback in onCreateDialog.
         */
        public final AuthDialogFragment newInstance(String walletName, String poolName, String poolProviderId, String hint, String description, String walletId) {
            AuthDialogFragment authDialogFragment = new AuthDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("poolProviderId", poolProviderId);
            arguments.putString("poolName", poolName);
            arguments.putString("walletId", walletId);
            arguments.putString("walletName", walletName);
            arguments.putString("hint", hint);
            arguments.putString("description", description);
            authDialogFragment.setArguments(arguments);
            return authDialogFragment;
        }
    }
}
