/*
 * Callbacks a wallet row raises on click, long click, wallet selection by id, and loaded requests.
 */
package home.wallet;

import com.selrotor.miningpoolmonitor.data.entity.Request;

import java.util.List;

public interface WalletListViewHolderListener {
    void onRequestsLoaded(String str, List<? extends Request> list);

    void onWalletClicked();

    void onWalletLongClicked();

    void onWalletSelected(String str);
}
