package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Contains utils for working with threads
 */
public final class ThreadUtil {
    public static final Companion Companion = new Companion(null);
    /**
     * Bound to the main looper when the class loads, so any thread can post work that will run on
     * the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One background thread for database writes, so they run one at a time in the order given.
     */
    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    // Static forms of the Companion's members, as Kotlin callers use them.
    public static final void runInBackground(final Function0<Unit> block) {
        Companion.runInBackground(block);
    }

    public static final void runOnMainThread(final Function0<Unit> block) {
        Companion.runOnMainThread(block);
    }

    public static final class Companion {
        /**
         * Convenience function for running a task in background
         */
        public final void runInBackground(final Function0<Unit> block) {
            // Each call starts a new thread. The block runs once on it, and the thread ends when
            // the block returns.
            new Thread(() -> runBlockOnThread(block)).start();
        }

        /**
         * Runs a database write on dbExecutor, after the writes handed over before it
         */
        public final void execute(final Function0<Unit> block) {
            dbExecutor.execute(() -> runBlockOnThread(block));
        }

        /**
         * Convenience function for running a task in the main thread
         */
        public final void runOnMainThread(final Function0<Unit> block) {
            // Posting queues the block behind pending main-thread messages, so it runs later even
            // when called from the main thread.
            ThreadUtil.getMainHandler().post(() -> runBlockOnMain(block));
        }

        // /////////// private section ////////////////////////
        private static final void runBlockOnMain(final Function0<Unit> block) {
            block.invoke();
        }

        private static final void runBlockOnThread(final Function0<Unit> block) {
            block.invoke();
        }

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
