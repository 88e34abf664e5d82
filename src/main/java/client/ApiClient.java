package client;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import callbacks.CompletionCallback;
import callbacks.ResultCallback;
import tasks.BooleanResultTask;

/**
 * Runs tasks built by ApiClientBuilder, one after another in the order added (a task may read what
 * an earlier one fetched). A task that calls onError on its callback is run again; onComplete ends
 * it. Providers count their own failures and call onComplete to give up. After the last task the
 * completion callback, if set, is told.
 */
public final class ApiClient {
    private final boolean logging;
    private final List<BooleanResultTask> tasks = new ArrayList<>();
    private CompletionCallback callback;
    private boolean closed;

    ApiClient(boolean logging) {
        this.logging = logging;
    }

    public final void addTask(BooleanResultTask task) {
        tasks.add(task);
    }

    public final void setCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    public final void start() {
        run(0);
    }

    /**
     * Tasks not yet started are not run, nor is the completion callback told.
     */
    public final void close() {
        closed = true;
    }

    private void run(final int index) {
        if (closed) {
            return;
        }
        if (index == tasks.size()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        final BooleanResultTask task = tasks.get(index);
        task.executeWithCallback(new ResultCallback<Boolean>() {
            @Override
            public void onComplete() {
                if (logging) {
                    Log.d("ApiClient", "done " + task);
                }
                run(index + 1);
            }

            @Override
            public void onError(Exception e) {
                if (logging) {
                    Log.d("ApiClient", "retry " + task, e);
                }
                run(index);
            }
        });
    }
}
