package client;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;
import tasks.BooleanResultTask;

/**
 * Runs tasks built by ApiClientBuilder. A task that calls onError on its callback is run again;
 * onComplete ends it. Providers count their own failures and call onComplete to give up.
 */
public final class ApiClient {
    private final boolean logging;
    private final List<BooleanResultTask> tasks = new ArrayList<>();

    ApiClient(boolean logging) {
        this.logging = logging;
    }

    public final void addTask(BooleanResultTask task) {
        tasks.add(task);
    }

    public final void start() {
        for (BooleanResultTask task : tasks) {
            run(task);
        }
    }

    private void run(final BooleanResultTask task) {
        task.executeWithCallback(new ResultCallback<Boolean>() {
            @Override
            public void onComplete() {
                if (logging) {
                    Log.d("ApiClient", "done " + task);
                }
            }

            @Override
            public void onError(Exception e) {
                if (logging) {
                    Log.d("ApiClient", "retry " + task, e);
                }
                run(task);
            }
        });
    }
}
