/*
 * Closes a Closeable that may be null at the end of a use block, where th is the block's failure
 * or null.
 */
package xk;

import java.io.Closeable;

import kotlin.ExceptionsKt;

public final class a_2 {
    public static final void a(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // When a failure is pending, any close error is attached to th as suppressed and
                // not thrown, so th remains the exception the caller sees.
                if (th != null) {
                    try {
                        closeable.close();
                        return;
                    } catch (Throwable th2) {
                        ExceptionsKt.addSuppressed(th, th2);
                        return;
                    }
                }
                closeable.close();
            }
        } catch (Throwable thrown) {
            // When no failure is pending, any close error is rethrown as is, checked exceptions
            // included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it in the signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
