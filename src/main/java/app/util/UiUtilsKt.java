/*
 * Holds small UI helpers: inflating a layout for a parent, opening a URL in a browser with a toast
 * on failure, and showing a toast from any thread. showToast wraps its arguments in ShowToast, a
 * Function0, and posts it through ThreadUtil.runOnMainThread. The toast therefore appears on the
 * main thread after the caller returns.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selrotor.miningpoolmonitor.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UiUtilsKt {
    /**
     * Inflates the given view with the layout id. this allows for calling
     * LayoutInflater.from(context).inflate
     * in a more condensed way.
     */
    public static final View inflateLayout(final ViewGroup viewGroup,
                                           final int layoutId) {
        Intrinsics.checkNotNullParameter(viewGroup, "");
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing attachToRoot as false returns the inflated view itself, with layout params from
        // the parent, and leaves adding it to the caller, as RecyclerView adapters require.
        final View inflate = inflater.inflate(layoutId, viewGroup, false);
        return inflate;
    }


    public static final void openInBrowser(final Context context,
                                           final String url) {
        Intrinsics.checkNotNullParameter(context, "");
        Intrinsics.checkNotNullParameter(url, "");
        try {
            Log.d("OpenInBrowser", Intrinsics.stringPlus("Url: ", url));
            final Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(openBrowserIntent);
        } catch (Exception e) {
            // Any failure to start the view activity, such as having no browser installed, ends in
            // a can_not_open_browser toast instead of a crash.
            e.printStackTrace();
            Toast.makeText(context,
                    context.getString(R.string.can_not_open_browser),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Convenience method for launching a toast
     */
    public static final void showToast(final Context context,
                                       final String message,
                                       final int length) {
        Intrinsics.checkNotNullParameter(context, "");
        Intrinsics.checkNotNullParameter(message, "");
        // Posting through the main Handler lets background threads call this method; the toast is
        // shown later, not before this method returns.
        ThreadUtil.Companion.runOnMainThread(new ShowToast( context,  message,  length));
    }

    /**
     * Convenience method for launching a toast
     */
    public static /* synthetic */ void showToast$default(final Context context,
                                                        final String message,
                                                        int duration,
                                                        int mask,
                                                        Object marker) {
        // Bit 2 marks an omitted duration.
        if (((mask & 2) != 0)) {
            // An omitted duration becomes LENGTH_LONG; with mask 0 the given duration is used.
            duration = Toast.LENGTH_LONG;
        }
      UiUtilsKt.showToast(context, message, duration);
    }
    /**
     * Captures context, message and length so the posted task can show the toast later on the main
     * thread.
     */
    public static final class ShowToast extends Lambda implements Function0 {
        final /* synthetic */ Context $context;
        final /* synthetic */ int $length;
        final /* synthetic */ String $message;

        public ShowToast(final Context context, final String message, final int length) {
            // Passes arity 0 to match Function0.
            super(0);
            this.$context = context;
            this.$message = message;
            this.$length = length;
        }

        public final void invoke2() {
            Toast.makeText(this.$context, this.$message, this.$length).show();
        }

        @Override // Function0
        public Object invoke() {
            invoke2();
            return Unit.INSTANCE;
        }
    }
}
