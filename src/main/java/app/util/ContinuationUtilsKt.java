package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Result;

public final class ContinuationUtilsKt {
    /**
     * Resumes the continuation with the given value only if it is still active
     */
    public static final <T> void resumeIfActive(final CancellableContinuation<? super T> continuation,
                                                final T v) {
        Intrinsics.checkNotNullParameter(continuation, "");
        // Resumes only when continuation.isActive() is true. Otherwise the value is dropped silently.
        if (continuation.isActive()) {
            final Result.Companion companion = Result.Companion;
            // Result.success(v) is v itself on the JVM
            continuation.resumeWith(v);
        }
    }
}
