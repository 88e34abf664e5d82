package com.selrotor.miningpoolmonitor.ui.home.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.selrotor.miningpoolmonitor.R;

import kk.n_2;

/**
 * Full-screen scanner that returns the scan result's value to the caller under the "text" extra
 * with result code -1 (RESULT_OK).
 */
public final class QRScanActivity extends ComponentActivity implements kn.a_2.b_2 {

    public static final Companion Companion = new Companion(null);

    /**
     * Registered as a field initializer, before onCreate, because androidx requires result
     * launchers to be registered before the activity is started.
     */
    private final androidx.activity.result.c_2 permissionLauncher = registerForActivityResult(
            new c.c_2(),
            granted -> onPermissionResult(this, (Boolean) granted)
    );

    /**
     * On denial a long toast is shown and the activity finishes without setting a result, so the
     * caller receives RESULT_CANCELED.
     */
    private static final void onPermissionResult(QRScanActivity activity, boolean granted) {
        um.m_2.g(activity, "this$0");
        if (granted) {
            activity.startScanner();
        } else {
            Toast.makeText(activity, activity.getString(R.string.grand_permission_to_launch_qr_reader), 1).show();
            activity.finish();
        }
    }

    private kn.a_2 scannerView;

    /**
     * Builds a new scanner view each call and makes this activity its result handler, so results
     * arrive in s.
     */
    private final void startScanner() {
        scannerView = new kn.a_2(this);
        setContentView(scannerView);
        kn.a_2 view = scannerView;
        if (view == null) {
            um.m_2.x("mScannerView");
            view = null;
        }
        view.setResultHandler(this);
        jn.a_2 cameraView = scannerView;
        if (cameraView == null) {
            um.m_2.x("mScannerView");
            cameraView = null;
        }
        cameraView.e();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A result of 0 means the permission is already granted, so the scanner starts without
        // prompting.
        if (androidx.core.content.a_2.a(this, "android.permission.CAMERA") == 0) {
            startScanner();
        } else {
            permissionLauncher.a("android.permission.CAMERA");
        }
    }

    @Override
    protected void onStop() {
        jn.a_2 cameraView;
        // Teardown happens only when finishing, so a stop caused by going to the background keeps
        // the view. scannerView is still null if permission was never granted.
        if (isFinishing() && (cameraView = scannerView) != null) {
            if (cameraView == null) {
                um.m_2.x("mScannerView");
                cameraView = null;
            }
            cameraView.g();
            kn.a_2 view = scannerView;
            if (view == null) {
                um.m_2.x("mScannerView");
                view = null;
            }
            view.setResultHandler(null);
        }
        super.onStop();
    }

    @Override
    public void s(n_2 rawResult) {
        um.m_2.g(rawResult, "rawResult");
        Intent intent = new Intent();
        intent.putExtra("text", rawResult.f());
        // -1 is RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    public static final class Companion {
        public Companion(um.g_2 marker) {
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

        /**
         * The result is delivered to the fragment's onActivityResult with this requestCode.
         */
        public final void startForResult(Fragment fragment, int requestCode) {
            um.m_2.g(fragment, "fragment");
            Intent intent = new Intent(fragment.k0(), QRScanActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
