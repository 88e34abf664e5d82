/*
 * Scans a QR code with the camera and returns the decoded text to the fragment that opened this
 * activity. onCreate starts the scanner at once when camera permission is already held, otherwise
 * it asks through permissionLauncher, whose callback either starts the scanner or shows a toast
 * and finishes. Each decoded result reaches handleResult, which puts the text under the "text"
 * extra with RESULT_OK and closes the activity. onStop and onRestart release and reacquire the
 * camera through the shared scannerView field, which stays null until the scanner has been
 * started.
 */
package com.selrotor.miningpoolmonitor.ui.home.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selrotor.miningpoolmonitor.R;

import com.google.zxing.Result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QRScanActivity extends ComponentActivity implements ZXingScannerView.ResultHandler {

    /**
     * Single holder for the launch helpers, created with the marker constructor that simply
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    // Static form of the Companion's member, as Kotlin callers use it: request code 1.
    public static final void startForResult(Fragment fragment) {
        Companion.startForResult(fragment, 1);
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; the callback unboxes the grant flag and passes this activity along
     * explicitly.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> onPermissionResult(this, (Boolean) granted)
    );

    /**
     * A denial shows a long toast and finishes without calling setResult, so the caller receives
     * the default RESULT_CANCELED and no "text" extra.
     */
    private static final void onPermissionResult(QRScanActivity activity, boolean granted) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (granted) {
            activity.startScanner();
        } else {
            Toast.makeText(activity, activity.getString(R.string.grand_permission_to_launch_qr_reader), 1).show();
            activity.finish();
        }
    }

    /**
     * Null until startScanner runs, so onStop and onRestart skip their camera work when permission
     * was never granted.
     */
    private ZXingScannerView scannerView;

    /**
     * Builds a new scanner view each call and makes this activity its result handler, so results
     * arrive in handleResult.
     */
    private final void startScanner() {
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        ZXingScannerView view = scannerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
            view = null;
        }
        view.setResultHandler(this);
        BarcodeScannerView cameraView = scannerView;
        if (cameraView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
            cameraView = null;
        }
        cameraView.startCamera();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is PackageManager.PERMISSION_GRANTED, so the scanner starts without asking again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            startScanner();
        } else {
            permissionLauncher.launch("android.permission.CAMERA");
        }
    }

    @Override
    protected void onStop() {
        BarcodeScannerView cameraView;
        // The camera is released on every stop and started again in onRestart. scannerView is
        // still null if permission was never granted.
        if ((cameraView = scannerView) != null) {
            if (cameraView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
                cameraView = null;
            }
            cameraView.stopCamera();
            ZXingScannerView view = scannerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScannerView");
                view = null;
            }
            // Detaches this activity as the handler while stopped; onRestart attaches it again
            // before restarting the camera.
            view.setResultHandler(null);
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZXingScannerView view = scannerView;
        // Skipped when the scanner was never built, for example when the permission prompt is
        // still pending.
        if (view != null) {
            view.setResultHandler(this);
            view.startCamera();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        Intrinsics.checkNotNullParameter(rawResult, "rawResult");
        Intent intent = new Intent();
        // The caller must read the decoded text from the "text" extra; -1 is RESULT_OK.
        intent.putExtra("text", rawResult.getText());
        setResult(-1, intent);
        // Finishing after the first result means at most one scan is returned per launch.
        finish();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Uses request code 1 when the mask marks the request code as omitted.
        public static void startForResultDefault(Companion companion, Fragment fragment, int i, int i2, Object obj) {
            if ((i2 & 2) != 0) {
                i = 1;
            }
            companion.startForResult(fragment, i);
        }

        public final void startForResult(Fragment fragment, int requestCode) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // The intent is built from the fragment's host activity, but it is started through the
            // fragment, so the result comes back to that fragment together with the given request
            // code.
            Intent intent = new Intent(fragment.getActivity(), QRScanActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
