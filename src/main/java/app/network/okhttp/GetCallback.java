/*
 * Bridges an OkHttp GET call to the app's ResponseCallback. A transport failure is wrapped in a
 * GetFailureTask and handed to ThreadUtil's runOnMainThread. Any HTTP response, successful or not,
 * goes to OkHttpNetwork.handleResponse, which sorts it.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.util.ThreadUtil;

public final class GetCallback implements Callback {
    final NetworkInterface.ResponseCallback callback;
    final OkHttpNetwork okHttpNetwork;

    GetCallback(
            NetworkInterface.ResponseCallback responseCallback,
            OkHttpNetwork okHttpNetwork) {
        this.callback = responseCallback;
        this.okHttpNetwork = okHttpNetwork;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ThreadUtil.Companion.runOnMainThread(new GetFailureTask(this.callback, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Runs on OkHttp's callback thread, and handleResponse reads the body here before it hands
        // the result to another thread.
        this.okHttpNetwork.handleResponse(response, this.callback);
    }
}
