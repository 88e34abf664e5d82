/*
 * Opens an app chooser for composing an email to a fixed support address with the given subject
 * and body, optionally attaching one file exposed through the app's FileProvider. The static
 * sendEmail and sendEmail$default both end in Companion.sendEmail. Any exception while building or
 * launching the intent is logged and shown as a contact_support toast.
 */
package app.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selrotor.miningpoolmonitor.R;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmailSender {

    public static final Companion Companion = new Companion(null);

    // Static form of the Companion's member, as Kotlin callers use it.
    public static final void sendEmail(final Context context, final String subject, final String body) {
        Companion.sendEmail(context, subject, body, null);
    }

    public static final class Companion {
        /**
         * Send an email with an optional attached file
         */
        public static /* synthetic */ void sendEmail$default(final Companion companion, final Context context, final String subject, final String body, final File file, int mask, Object marker) {
            // Mask bit 4 replaces the body with the empty string and bit 8 drops the file; for
            // example, mask 8 keeps the body and sends no attachment.
            companion.sendEmail(context, subject, (mask & 4) != 0 ? "" : body, (mask & 8) != 0 ? null : file);
        }

        public final void sendEmail(final Context context,
                                    final String subject,
                                    final String body,
                                    final File zipFile) {
            Intrinsics.checkNotNullParameter(context, "");
            Intrinsics.checkNotNullParameter(subject, "");
            Intrinsics.checkNotNullParameter(body, "");
            try {
                final Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the possible handlers to email
                // apps.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                if (zipFile != null) {
                    // Shared through the app's FileProvider: a file:// URI may not leave the app.
                    final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", zipFile);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION gives the chosen
                    // app temporary read access to the content URI.
                    intent.setClipData(ClipData.newRawUri("", uri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                final Intent chooser = Intent.createChooser(intent, context.getString(
                        R.string.send_email_chooser));
                // NEW_TASK is needed because the context may be an application context rather than
                // an Activity.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } catch (Exception e) {
                // Reached, for example, when getUriForFile rejects a file outside the provider's
                // configured paths or when no activity can be started.
                e.printStackTrace();
                Toast.makeText(context, context.getString(R.string.contact_support),
                        Toast.LENGTH_LONG).show();
            }
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
