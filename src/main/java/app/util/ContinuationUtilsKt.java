package app.util;

import al.Intrinsics;
import kl.i_2;
import ok.Result;

public final class ContinuationUtilsKt {
    /**
     * Resumes the continuation with the given value only if it is still active
     */
    public static final <T> void resumeIfActive(final i_2<? super T> continuation,
                                                final T v) {
        Intrinsics.checkNotNullParameter(continuation, "");
        // Resumes only when continuation.a() is true. Otherwise the value is dropped silently.
        if (continuation.a()) {
            final Result.Companion companion = Result.Companion;
            continuation.h(Result.a(v));
        }
    }
}
