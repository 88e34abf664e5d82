// Stand-in for me.dm7.barcodescanner.core.BarcodeScannerView (the camera QR scanner library, not
// served here): a plain view with no camera; it never scans anything.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout {

    public BarcodeScannerView(Context context) {
        super(context);
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }
}
