/*
 * Callback pair: a non-null network info result, or the exception raised instead.
 */
package app.coin;

import androidx.annotation.NonNull;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;

public interface NetworkInfoListener {
    void onNetworkInfo(@NonNull NetworkInfoDb networkInfo);
    void onError(Exception e);
}
