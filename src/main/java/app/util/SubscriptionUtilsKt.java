/*
 * Opens the Play Store subscriptions page for one sku and this app's package through an
 * ACTION_VIEW intent. It shows a toast when no app can handle the intent.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUtilsKt {
    // Opens the Play Store subscription management page for the given sku
    public final static void openSubscription(final String sku, final Activity activity) {
        Intrinsics.checkNotNullParameter(sku, "");
        Intrinsics.checkNotNullParameter(activity, "");
        try {
            final String url =
                    "https://play.google.com/store/account/subscriptions?sku=" + sku +
                            "&package=" + activity.getPackageName();
            final Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(openBrowserIntent);
        } catch (ActivityNotFoundException e) {
            // Mask 2 leaves the duration to showToast$default, which picks LENGTH_LONG; only
            // ActivityNotFoundException is caught here.
            UiUtilsKt.showToast$default(activity, "Cant open the browser", 0, 2, null);
            e.printStackTrace();
        }

    }

}
